/*
 * Connects the exposer block entity's two-slot item handler and two progress values to the
 * player's inventory. The server passes the entity's own ContainerData; the client builds a blank
 * one that the data-slot sync fills. The screen reads those values through isCrafting and
 * getScaledProgress. quickMoveStack and the index constants depend on the player slots being added
 * before the exposer's.
 */
package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.ExposerBlockEntity;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the exposer. Slot order: player inventory 0-26, hotbar 27-35, input 36, output 37.
 */
public class ExposerMenu extends AbstractContainerMenu {
    public final ExposerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    /**
     * Player slots fill indices 0 to 35, so this count is also the first exposer index.
     */
    private static final int VANILLA_SLOT_COUNT = 36;
    private static final int INPUT_SLOT_INDEX = 36;

    public ExposerMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Client side: the position sent by the server picks the block entity, and the two data
        // values are filled in by the data-slot sync.
        this(pContainerId, inventory, inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(2));
    }

    public ExposerMenu(int pContainerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.EXPOSER_MENU.get(), pContainerId);
        // Any other block entity type throws ClassCastException here.
        this.blockEntity = ((ExposerBlockEntity) blockEntity);
        this.level = inventory.player.level();
        this.data = data;

        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);

        this.addSlot(new SlotItemHandler(this.blockEntity.inventory, 0, 54, 34));
        // The output slot is take-only.
        this.addSlot(new SlotItemHandler(this.blockEntity.inventory, 1, 104, 34) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return false;
            }
        });

        // Value 0 is progress and value 1 the time needed, as getScaledProgress reads them.
        addDataSlots(data);
    }

    public boolean isCrafting() {
        // Zero progress reads as idle, and the screen then hides the arrow.
        return data.get(0) > 0;
    }

    /**
     * Scales progress to the 24-pixel arrow, so 100 of 200 ticks gives 12. A zero time or zero
     * progress gives 0.
     */
    public int getScaledProgress() {
        int progress = this.data.get(0);
        int maxProgress = this.data.get(1);
        int arrowPixelSize = 24;
        // Integer division rounds down, so 199 of 200 gives 23 and the arrow is only full at the
        // end.
        return maxProgress != 0 && progress != 0 ? progress * arrowPixelSize / maxProgress : 0;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack originalStack = slot.getItem();
        ItemStack newStack = originalStack.copy();

        // Exposer slots go back to the player, hotbar first; player slots go to the input only.
        if (index >= VANILLA_SLOT_COUNT) {
            if (!this.moveItemStackTo(originalStack, 0, VANILLA_SLOT_COUNT, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(originalStack, INPUT_SLOT_INDEX, INPUT_SLOT_INDEX + 1, false)) {
            return ItemStack.EMPTY;
        }

        // A fully moved stack empties the slot; a partly moved one keeps the remainder and is
        // marked changed.
        if (originalStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        slot.onTake(playerIn, originalStack);
        // The caller repeats while the slot still holds the same item, and each repeat moves
        // something, since a failed move already returned EMPTY.
        return newStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the position is no longer the exposer or the player is
        // out of reach.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()),
                player, ModBlocks.EXPOSER.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Inventory indices 9 to 35 are the three main rows; row 1, column 2 gives index
                // 20 at (44, 102).
                this.addSlot(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Indices 0 to 8 are the hotbar, drawn 18 pixels apart on one row.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
