// Stand-in for the host's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Keeps all state local, with no listeners or syncing to a client, unlike vanilla.
 */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /**
     * Ignores the data, so its values are never tracked, unlike vanilla.
     */
    protected void addDataSlots(ContainerData data) {
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public void slotsChanged(Container container) {
    }

    /**
     * Clears the carried stack whatever add returns, so leftovers vanish; vanilla drops what does
     * not fit.
     */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack inSlot = slot.getItem();
                if (!slot.mayPlace(stack)) continue;
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(inSlot, stack)
                        && inSlot.getCount() < max) {
                    int move = Math.min(max - inSlot.getCount(), stack.getCount());
                    inSlot.grow(move);
                    stack.shrink(move);
                    slot.set(inSlot);
                    moved = true;
                } else if (pass == 1 && inSlot.isEmpty() && max > 0) {
                    slot.setByPlayer(stack.split(Math.min(max, stack.getCount())));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /**
     * Ignores ids outside the slot list, so vanilla's outside-click throw never happens, and
     * treats every type other than QUICK_MOVE and SWAP as a plain pickup: no clone, throw, drag or
     * pick-all.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.SWAP) {
            Inventory inventory = player.getInventory();
            ItemStack held = inventory.getItem(button);
            if (inSlot.isEmpty() && !held.isEmpty() && slot.mayPlace(held)) {
                int max = slot.getMaxStackSize(held);
                if (held.getCount() > max) {
                    slot.setByPlayer(held.split(max));
                } else {
                    inventory.setItem(button, ItemStack.EMPTY);
                    slot.setByPlayer(held);
                }
            } else if (!inSlot.isEmpty() && slot.mayPickup(player)
                    && (held.isEmpty() || slot.mayPlace(held) && held.getCount() <= slot.getMaxStackSize(held))) {
                ItemStack taken = inSlot.copy();
                slot.setByPlayer(held);
                inventory.setItem(button, taken);
                slot.onTake(player, taken);
            }
        } else if (inSlot.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                int count = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                slot.setByPlayer(carried.split(count));
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                ItemStack taken = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
                carried = taken;
                slot.onTake(player, taken);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    int count = Math.min(button == 0 ? carried.getCount() : 1,
                            slot.getMaxStackSize(carried) - inSlot.getCount());
                    if (count > 0) {
                        inSlot.grow(count);
                        carried.shrink(count);
                        slot.set(inSlot);
                    }
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack taken = inSlot.copy();
                    slot.setByPlayer(carried);
                    carried = taken;
                    slot.onTake(player, taken);
                }
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int count = Math.min(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount());
                if (count > 0) {
                    ItemStack taken = slot.remove(count);
                    carried.grow(taken.getCount());
                    slot.onTake(player, taken);
                }
            }
        }
    }
}
