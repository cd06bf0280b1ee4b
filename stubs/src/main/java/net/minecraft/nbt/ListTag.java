// Stand-in for the host's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public void add(int index, Tag tag) {
        // Takes any tag; the host's ListTag refuses one unlike its elements.
        list.add(index, tag);
    }

    @Override
    public int size() {
        return list.size();
    }

    public CompoundTag getCompound(int index) {
        return list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
