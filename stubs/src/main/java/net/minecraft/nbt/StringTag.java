// Stand-in for the host's StringTag.
package net.minecraft.nbt;

/**
 * Accepts null, unlike the host's StringTag, which throws.
 */
public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    public byte getId() {
        return TAG_STRING;
    }

    public String getAsString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
