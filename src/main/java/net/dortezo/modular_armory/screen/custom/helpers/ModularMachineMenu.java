package net.dortezo.modular_armory.screen.custom.helpers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

/**
 * Base for the machine menus. Adding the player inventory first and the hotbar second gives menu
 * indices 0-26 and 27-35, which the subclasses' slot constants rely on. The rows sit lower than
 * in vanilla menus to fit the machines' 179-pixel tall screens.
 */
public abstract class ModularMachineMenu extends AbstractContainerMenu {

    protected ModularMachineMenu(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    protected void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                this.addSlot(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 97 + i * 18));
            }
        }
    }

    protected void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 155));
        }
    }
}
