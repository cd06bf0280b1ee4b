package net.dortezo.modular_armory.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The mod's own tags. Their members are written by the datagen tag providers, so a tag named here
 * stays empty until the generated data lists something in it.
 */
public class ModTags {

    public static class Items {
        // What kind of modular gear an item is, which decides the augments it takes.
        public static final TagKey<Item> MODULAR_ITEMS = createTag("modular_items");
        public static final TagKey<Item> MODULAR_TOOL = createTag("modular_tool");
        public static final TagKey<Item> MODULAR_WEAPON = createTag("modular_weapon");
        public static final TagKey<Item> MODULAR_ARMOR = createTag("modular_armor");
        public static final TagKey<Item> MODULAR_HELMET = createTag("modular_helmet");
        public static final TagKey<Item> MODULAR_CHESTPLATE = createTag("modular_chestplate");
        public static final TagKey<Item> MODULAR_LEGGINGS = createTag("modular_leggings");
        public static final TagKey<Item> MODULAR_BOOTS = createTag("modular_boots");

        // Material tier, 0 for modular clay up to 3 for biorite.
        public static final TagKey<Item> MODULAR_TIER_0 = createTag("modular_tier_0");
        public static final TagKey<Item> MODULAR_TIER_1 = createTag("modular_tier_1");
        public static final TagKey<Item> MODULAR_TIER_2 = createTag("modular_tier_2");
        public static final TagKey<Item> MODULAR_TIER_3 = createTag("modular_tier_3");

        // Augments for the gear, and the addons and filter that the machines' slots accept.
        public static final TagKey<Item> MODULAR_ITEMS_AUGMENT = createTag("modular_items_augment");
        public static final TagKey<Item> MODULAR_RANGE_ADDON = createTag("modular_range_addon");
        public static final TagKey<Item> MODULAR_AUGMENT_ADDON = createTag("modular_augment_addon");
        public static final TagKey<Item> FILTER = createTag("filter");

        private static TagKey<Item> createTag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", name));
        }
    }
}
