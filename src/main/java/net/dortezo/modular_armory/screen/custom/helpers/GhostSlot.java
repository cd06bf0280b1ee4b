package net.dortezo.modular_armory.screen.custom.helpers;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * A filter slot that shows a one-item marker. Items never move in or out through normal pickup,
 * placement or shift-clicks; only handleGhostClick and set change it.
 */
public class GhostSlot extends SlotItemHandler {
    public GhostSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
    }

    @Override
    public boolean mayPickup(Player playerIn) {
        return false;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    /**
     * Stores a single-count copy of a non-empty stack, so the given stack is never consumed. An
     * empty stack clears the slot.
     */
    public void handleGhostClick(ItemStack stack) {
        set(stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1));
    }
}
