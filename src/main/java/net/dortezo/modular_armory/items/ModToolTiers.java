/*
 * Defines four tool tiers that rise step by step in harvest level, durability, mining speed and
 * attack damage bonus, all with enchantment value 0 and an empty repair ingredient.
 */
package net.dortezo.modular_armory.items;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class ModToolTiers {
    /**
     * SimpleTier arguments, in order: the tag of blocks this tier cannot harvest for drops,
     * durability, mining speed, attack damage bonus, enchantment value, and repair ingredient.
     * Ingredient.EMPTY matches no item.
     */
    public static final Tier MODULAR_CLAY = new SimpleTier(BlockTags.INCORRECT_FOR_STONE_TOOL , 201, 4f, 1f, 0, () -> Ingredient.EMPTY);
    public static final Tier ADVANCED_MODULAR_CLAY = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL , 351, 6f, 2f, 0, () -> Ingredient.EMPTY);
    public static final Tier ADAPTIVE_FLESH = new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL , 1051, 8f, 3f, 0, () -> Ingredient.EMPTY);
    public static final Tier BIORITE = new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL , 2031, 10f, 4f, 0, () -> Ingredient.EMPTY);

}
