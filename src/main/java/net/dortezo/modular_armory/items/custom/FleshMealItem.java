package net.dortezo.modular_armory.items.custom;

import net.minecraft.world.item.Item;

/**
 * Flesh meal has no behaviour of its own; it is a crafting material.
 */
public class FleshMealItem extends Item {
    public FleshMealItem(Properties properties) {
        super(properties);
    }
}
