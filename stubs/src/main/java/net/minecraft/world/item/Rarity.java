// Stand-in for the host's Rarity: item rarity levels.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE
}
