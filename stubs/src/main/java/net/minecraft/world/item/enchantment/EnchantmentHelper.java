// Stand-in for the host's EnchantmentHelper: reads and rewrites a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        // Always reads ENCHANTMENTS, also for updateEnchantments; the game reads
        // STORED_ENCHANTMENTS for enchanted books.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantmentsForCrafting(stack));
        updater.accept(mutable);
        ItemEnchantments result = mutable.toImmutable();
        stack.set(DataComponents.ENCHANTMENTS, result);
        return result;
    }
}
