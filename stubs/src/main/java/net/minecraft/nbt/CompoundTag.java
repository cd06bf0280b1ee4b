// Stand-in for the host's CompoundTag: named tags in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    /**
     * Stores the flag as an IntTag through putInt, where the host's CompoundTag stores a ByteTag;
     * getBoolean here reads it back through getInt.
     */
    public void putBoolean(String key, boolean value) {
        putInt(key, value ? 1 : 0);
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public int getInt(String key) {
        return tags.get(key) instanceof IntTag i ? i.getAsInt() : 0;
    }

    public boolean getBoolean(String key) {
        return getInt(key) != 0;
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
}
