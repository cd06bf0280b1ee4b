// Stand-in for the host's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(getSlotIndex());
    }

    @Override
    public void set(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(getSlotIndex(), stack);
        setChanged();
    }

    @Override
    public ItemStack remove(int amount) {
        return itemHandler.extractItem(getSlotIndex(), amount, false);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && itemHandler.isItemValid(getSlotIndex(), stack);
    }

    @Override
    public boolean mayPickup(Player player) {
        return !itemHandler.extractItem(getSlotIndex(), 1, true).isEmpty();
    }

    /**
     * Only this limit, which ignores the stack, is overridden here. NeoForge's slot also overrides
     * getMaxStackSize(ItemStack), using a simulated insert.
     */
    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(getSlotIndex());
    }
}
