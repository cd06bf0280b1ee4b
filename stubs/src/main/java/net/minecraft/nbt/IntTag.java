// Stand-in for the host's IntTag.
package net.minecraft.nbt;

public final class IntTag implements Tag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /**
     * Always allocates a new tag; the host caches small values.
     */
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public byte getId() {
        return TAG_INT;
    }

    public int getAsInt() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntTag i && i.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
