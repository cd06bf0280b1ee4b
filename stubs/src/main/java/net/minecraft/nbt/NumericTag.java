// Stand-in for the host's numeric NBT tags: a number with its tag type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public int getAsInt() {
        return getAsNumber().intValue();
    }

    public long getAsLong() {
        return getAsNumber().longValue();
    }

    public byte getAsByte() {
        return getAsNumber().byteValue();
    }

    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }

    @Override
    public String toString() {
        return getAsNumber().toString();
    }
}
