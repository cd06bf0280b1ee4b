// Stand-in for the host's CraftingMenu: result slot 0, grid 1-9, then the player inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        addGridAndInventory(this, 3, inventory);
    }

    static void addGridAndInventory(AbstractContainerMenu menu, int size, Inventory inventory) {
        menu.addSlot(new Slot(new SimpleContainer(1), 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        SimpleContainer grid = new SimpleContainer(size * size);
        for (int i = 0; i < size * size; i++) {
            menu.addSlot(new Slot(grid, i, 30 + (i % size) * 18, 17 + (i / size) * 18));
        }
        for (int i = 0; i < 36; i++) {
            int slot = (i + 9) % 36;
            menu.addSlot(new Slot(inventory, slot, 8 + (slot % 9) * 18, slot < 9 ? 142 : 84 + (slot / 9 - 1) * 18));
        }
    }

    /**
     * Shift-click always returns empty here, where the game's crafting menu moves the stack
     * between the grid, the result and the inventory.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
