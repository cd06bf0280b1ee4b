// Stand-in for the host's ItemTags: the vanilla item tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Only six of the host's many item tag keys are declared.
 */
public final class ItemTags {
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> WOOL = create("wool");
    public static final TagKey<Item> FISHES = create("fishes");
    public static final TagKey<Item> COALS = create("coals");
    public static final TagKey<Item> STONE_BRICKS = create("stone_bricks");
    public static final TagKey<Item> TRIMMABLE_ARMOR = create("trimmable_armor");

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
