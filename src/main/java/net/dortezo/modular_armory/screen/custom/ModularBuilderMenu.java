/*
 * Joins the builder block entity's item handler to the player's inventory through nine input slots
 * and three range slots that take only range addons. Six synced ints travel with the menu. The
 * energy readers rebuild two full ints from 16-bit halves, and getEnergyDisplayProgress scales
 * them to the screen's bar. The server passes the entity's ContainerData, and the client a blank
 * copy filled by sync.
 */
package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.screen.custom.helpers.ModularMachineMenu;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu for the modular builder. Slot order, as quickMoveStack relies on it: player inventory 0-26,
 * hotbar 27-35, inputs 36-44, range 45-47.
 */
public class ModularBuilderMenu extends ModularMachineMenu {
    public final ModularBuilderBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    /**
     * Also the number of player slots, so every index from here up is a builder slot.
     */
    private static final int INPUT_SLOT_START = 36;
    /**
     * Nine inputs after the player slots end at 44, so the range slots start here.
     */
    private static final int RANGE_SLOT_START = 45;
    private static final int RANGE_SLOT_COUNT = 3;

    public ModularBuilderMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Client-side constructor, as in the miner's menu: the position picks the block entity
        // and the data-slot sync fills the six values.
        this(containerId, inventory, inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public ModularBuilderMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.MODULAR_BUILDER_MENU.get(), containerId);
        // Any other block entity type throws ClassCastException here.
        this.blockEntity = ((ModularBuilderBlockEntity) blockEntity);
        this.level = inventory.player.level();
        this.data = data;

        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);
        // Data slots have their own indices, so adding them before the item slots leaves the slot
        // order unchanged.
        addDataSlots(data);

        // Input slots, handler slots 0-8, at the miner's output positions.
        int[][] inputSlotsPositions = {
                {26,17},{44,17},{62,17},
                {26,35},{44,35},{62,35},
                {26,53},{44,53},{62,53}
        };
        for (int i = 0; i < 9; i++) {
            addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), i, inputSlotsPositions[i][0], inputSlotsPositions[i][1]));
        }

        // Range slots, handler slots 11-13 from bottom to top, range addons only.
        int[][] rangeSlotsPositions = {
                {152,53},{152,35},{152,17}
        };
        for (int i = 0; i < RANGE_SLOT_COUNT; i++) {
            // Menu slot 45 maps to handler slot RANGE_LENGTH_SLOT, drawn at the bottom, and slot
            // 47 to the top one.
            addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), i + ModularBuilderBlockEntity.RANGE_LENGTH_SLOT, rangeSlotsPositions[i][0], rangeSlotsPositions[i][1]) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // An addon must pass both the tag and the handler's own placement check.
                    return stack.is(ModTags.Items.MODULAR_RANGE_ADDON) ? super.mayPlace(stack) : false;
                }
            });
        }
    }

    public int getEnergyStored() {
        // Value 2 holds the low 16 bits and value 3 the high. For 70000, the halves are 4464 and
        // 1, and 4464 | 1 << 16 gives 70000 back. The mask drops the upper bits a low half gains
        // when it arrives negative.
        return this.data.get(2) & 0xFFFF | this.data.get(3) << 16;
    }

    public int getMaxEnergyStored() {
        return this.data.get(4) & 0xFFFF | this.data.get(5) << 16;
    }

    public boolean hasPower() {
        return getEnergyStored() > 0;
    }

    public int getEnergyDisplayProgress() {
        int energyStored = getEnergyStored();
        int maxEnergy = getMaxEnergyStored();
        int energyBarHeight = 54;

        // Same 54-pixel bar as the miner's.
        return maxEnergy != 0 && energyStored != 0 ? (energyStored * energyBarHeight) / maxEnergy : 0;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot == null || !slot.hasItem()) {
            return newStack;
        }

        ItemStack originalStack = slot.getItem();
        newStack = originalStack.copy();

        // Machine slot: move the stack into the player inventory
        if (index >= INPUT_SLOT_START) {
            if (!this.moveItemStackTo(originalStack, 0, INPUT_SLOT_START, true)) {
                return ItemStack.EMPTY;
            }
            // Reports the moved count, the copy's size minus what is left, to the slot.
            slot.onQuickCraft(originalStack, newStack);
        }
        // Player slot: range addons go to the range slots, anything else to the inputs
        else if (originalStack.is(ModTags.Items.MODULAR_RANGE_ADDON)) {
            // A range addon that does not fit the range slots is not tried in the inputs.
            if (!this.moveItemStackTo(originalStack, RANGE_SLOT_START, RANGE_SLOT_START + RANGE_SLOT_COUNT, false)) {
                return ItemStack.EMPTY;
            }
        }
        else if (!this.moveItemStackTo(originalStack, INPUT_SLOT_START, RANGE_SLOT_START, false)) {
            // Everything else goes only to the nine inputs, 36 to 44.
            return ItemStack.EMPTY;
        }

        if (originalStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returning EMPTY when nothing moved stops the shift-click loop.
        if (originalStack.getCount() == newStack.getCount()) {
            return ItemStack.EMPTY;
        }

        slot.onTake(playerIn, originalStack);
        return newStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block is no longer the builder or the player is out of reach.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()),
                player, ModBlocks.MODULAR_BUILDER.get());
    }
}
