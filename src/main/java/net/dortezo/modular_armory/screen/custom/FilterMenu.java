/*
 * Edits a filter item held in the main hand: nine ghost slots mirror a list of stacks stored on
 * that item, and a menu button toggles its whitelist flag. The menu keeps a reference to the held
 * stack and writes data components straight onto it. Every change to the ghost inventory rewrites
 * the stored list, and every toggle rewrites the flag. The ghost slots take menu indices 0 to 8,
 * followed by 27 inventory slots (9 to 35) and 9 hotbar slots (36 to 44).
 */
package net.dortezo.modular_armory.screen.custom;

import java.util.ArrayList;
import java.util.List;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.addons.FilterItem;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.screen.custom.helpers.GhostSlot;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FilterMenu extends AbstractContainerMenu {
    /**
     * The held stack itself rather than a copy, so component writes land on the item in the
     * player's hand.
     */
    private final ItemStack filterItem;
    /**
     * Re-entrancy guard that also suppresses writes while the stored list is loaded into the
     * handler.
     */
    private boolean isUpdating = false;
    private boolean isWhitelist;

    private final ItemStackHandler filterInventory = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            if (isUpdating) return;
            isUpdating = true;
            try {
                // Writes all nine slots, empty ones included, as a list of copies.
                filterItem.set(ModDataComponentTypes.FILTERED_ITEMS.get(), getItemsInFilter());
            } finally {
                isUpdating = false;
            }
        }
    };

    public FilterMenu(int pContainerId, Inventory inventory,FriendlyByteBuf extraData) {
        // The buffer is never read; both sides use whatever the player holds in the main hand.
        this(pContainerId,inventory, inventory.player.getMainHandItem());
    }

    public FilterMenu(int containerId, Inventory playerInventory, ItemStack filterItem) {
        super(ModMenuTypes.FILTER_MENU.get(), containerId);
        this.filterItem = filterItem;

        // A filter with no stored flag starts as a whitelist.
        this.isWhitelist = filterItem.getOrDefault(ModDataComponentTypes.FILTER_IS_WHITELIST.get(),true);
        if (filterItem.has(ModDataComponentTypes.FILTERED_ITEMS.get())) {
            List<ItemStack> filteredItems = filterItem.get(ModDataComponentTypes.FILTERED_ITEMS.get());

            if (filteredItems != null && !filteredItems.isEmpty()) {
                isUpdating = true;
                // Only the first nine stored stacks are loaded, and the next write replaces the
                // stored list with exactly nine entries.
                for (int i = 0; i < Math.min(filteredItems.size(), 9); i++) {
                    filterInventory.setStackInSlot(i, filteredItems.get(i).copy());
                }
                isUpdating = false;
            }
        }

        final int[][] slotPositions = {
                {62, 17}, {80, 17}, {98, 17},
                {62, 35}, {80, 35}, {98, 35},
                {62, 53}, {80, 53}, {98, 53}
        };

        for (int i = 0; i < 9; i++) {
            this.addSlot(new GhostSlot(filterInventory, i, slotPositions[i][0], slotPositions[i][1]));
        }

        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    public boolean isWhitelist() {
        return isWhitelist;
    }

    @Override
    public boolean clickMenuButton(Player pPlayer, int buttonId) {
        // Button 0 flips the mode and saves it on the item; any other id is refused.
        if (buttonId == 0) {
            isWhitelist = !isWhitelist;
            filterItem.set(ModDataComponentTypes.FILTER_IS_WHITELIST.get(), isWhitelist);
            return true;
        }
        return false;
    }

    private List<ItemStack> getItemsInFilter() {
        List<ItemStack> itemsInInventory = new ArrayList<>();
        for (int i = 0; i < filterInventory.getSlots(); i++) {
            itemsInInventory.add(this.filterInventory.getStackInSlot(i).copy());
        }
        return itemsInInventory;
    }


    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem() && index >= 9) {
            ItemStack stackInSlot = slot.getItem();

            for (int i = 0; i < 9; i++) {
                // The cast holds because the constructor filled indices 0 to 8 with GhostSlot
                // instances.
                GhostSlot ghostSlot = (GhostSlot) this.slots.get(i);
                if (!ghostSlot.hasItem()) {
                    ItemStack ghostCopy = stackInSlot.copy();
                    ghostCopy.setCount(1);
                    ghostSlot.set(ghostCopy);
                    break;
                }
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // A number-key swap aimed at the selected hotbar slot is dropped, because that slot holds
        // the filter this menu is editing.
        if (clickType == ClickType.SWAP && button == player.getInventory().selected) {
            return;
        }

        // Clicks on ghost slots never reach the default logic; the carried stack is only passed to
        // handleGhostClick, not placed.
        if (slotId >= 0 && slotId < 9) {
            Slot slot = this.slots.get(slotId);
            if (slot instanceof GhostSlot ghostSlot) {
                ItemStack carried = this.getCarried();
                ghostSlot.handleGhostClick(carried);
                return;
            }
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks only that the main hand still holds some FilterItem, not that it is the same
        // stack being edited.
        return !player.getMainHandItem().isEmpty() && player.getMainHandItem().getItem() instanceof FilterItem;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // These become menu indices 9 to 35. For example, i = 2 and l = 0 give inventory
                // index 27, drawn at (8, 120).
                this.addSlot(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // The hotbar takes the last menu indices, 36 to 44.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
