// Stand-in for the host's CompoundTag: named tags in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return TAG_COMPOUND;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.getId() == type || type == TAG_ANY_NUMERIC && tag instanceof NumericTag);
    }

    public void putByte(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag n ? n : IntTag.valueOf(0);
    }

    public byte getByte(String key) {
        return number(key).getAsByte();
    }

    public int getInt(String key) {
        return number(key).getAsInt();
    }

    public long getLong(String key) {
        return number(key).getAsLong();
    }

    public float getFloat(String key) {
        return number(key).getAsFloat();
    }

    public double getDouble(String key) {
        return number(key).getAsDouble();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)) return list;
        return new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
