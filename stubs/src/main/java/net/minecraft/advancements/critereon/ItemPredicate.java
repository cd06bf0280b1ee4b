// Stand-in for the host's ItemPredicate: the items or tag an unlock condition names, recorded only.
package net.minecraft.advancements.critereon;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only items and a tag; the host's predicate also checks count and more.
 */
public record ItemPredicate(List<Item> items, TagKey<Item> tag) {
    public static class Builder {
        private final List<Item> items = new ArrayList<>();
        private TagKey<Item> tag;

        public static Builder item() {
            return new Builder();
        }

        public Builder of(ItemLike... items) {
            for (ItemLike item : items) this.items.add(item.asItem());
            return this;
        }

        public Builder of(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(List.copyOf(items), tag);
        }
    }
}
