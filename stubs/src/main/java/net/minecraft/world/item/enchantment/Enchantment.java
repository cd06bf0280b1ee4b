// Stand-in for the host's Enchantment: a registered enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
