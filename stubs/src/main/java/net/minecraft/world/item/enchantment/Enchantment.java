// Stand-in for the host's Enchantment: a registered enchantment with its maximum level.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
