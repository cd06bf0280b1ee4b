/*
 * Container menu for the modular miner, built on both sides: the server passes the real block
 * entity and its data, while the client looks up the block entity from a position in the opening
 * packet. Slots are added in a fixed order: the 36 player slots first, then nine take-only output
 * slots, three range slots, a filter slot and an augment slot. The last five accept only items
 * with the matching tag. The index constants and `quickMoveStack` rely on that order. Energy and
 * capacity arrive as pairs of 16-bit data values and are joined back into ints for the screen's
 * bar and tooltip.
 */
package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.items.addons.ModularAugmentAddon;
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

import org.jetbrains.annotations.NotNull;

public class ModularMinerMenu extends ModularMachineMenu {
    public final ModularMinerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    // Constants for slot indices and ranges
    private static final int VANILLA_SLOT_COUNT = 36;
    /**
     * Equals 36 player slots + 9 output slots, so the range slots take menu indices 45 to 47.
     */
    private static final int RANGE_SLOT_START = 45;
    private static final int RANGE_SLOT_COUNT = 3;
    /**
     * 45 + 3 range slots; this value is also the exclusive end bound for the range slots in
     * `quickMoveStack`, and the augment slot follows at 49.
     */
    private static final int FILTER_SLOT_INDEX = 48;
    private static final int AUGMENT_SLOT_INDEX = 49;

    public ModularMinerMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Client-side constructor. It reads the block position sent by the server and starts with
        // six empty data values, which the data-slot sync fills in.
        this(containerId, inventory, inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public ModularMinerMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.MODULAR_MINER_MENU.get(), containerId);
        // The cast fails at once if the block entity at that position is not a miner.
        this.blockEntity = ((ModularMinerBlockEntity) blockEntity);
        this.level = inventory.player.level();
        this.data = data;

        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);
        // Data indexes 2-3 hold stored energy and 4-5 capacity, low 16 bits first, as read by the
        // getters below.
        addDataSlots(data);

        // Block entity slots (9 output slots)
        int[][] outputSlotsPositions = {
                {26,17},{44,17},{62,17},
                {26,35},{44,35},{62,35},
                {26,53},{44,53},{62,53}
        };
        // Output slots map to item handler indices 0 to 8; since `mayPlace` is always false,
        // players can only take items out.
        for (int i = 0; i < 9; i++) {
            addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), i, outputSlotsPositions[i][0], outputSlotsPositions[i][1]) {
                @Override
                public boolean mayPlace(@NotNull ItemStack stack) {
                    return false;
                }
            });
        }

        // Range slots
        int[][] rangeSlotsPositions = {
                {152,53},{152,35},{152,17}
        };
        // The range slots use handler indices `RANGE_LENGTH_SLOT` + i; the first one is placed at
        // the bottom (y 53) and the next two above it.
        for (int i = 0; i < RANGE_SLOT_COUNT; i++) {
            addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), i + ModularMinerBlockEntity.RANGE_LENGTH_SLOT, rangeSlotsPositions[i][0], rangeSlotsPositions[i][1]) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // The tag check comes first, and tagged items still have to pass the default
                    // item handler check.
                    return stack.is(ModTags.Items.MODULAR_RANGE_ADDON) ? super.mayPlace(stack) : false;
                }
            });
        }

        // Filter slot
        addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), ModularMinerBlockEntity.FILTER_SLOT, 116, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModTags.Items.FILTER) ? super.mayPlace(stack) : false;
            }
        });

        // Augment slot
        addSlot(new SlotItemHandler(this.blockEntity.getItemHandler(), ModularMinerBlockEntity.AUGMENT_SLOT, 116, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModTags.Items.MODULAR_AUGMENT_ADDON) ? super.mayPlace(stack) : false;
            }

            @Override
            public int getMaxStackSize(@NotNull ItemStack stack) {
                // Augment addons set their own stack limit; any other item uses the slot's
                // default.
                if (stack.getItem() instanceof ModularAugmentAddon modularAugmentAddon) {
                    return modularAugmentAddon.getMaxStack();
                }
                return super.getMaxStackSize(stack);
            }
        });
    }

    public int getEnergyStored() {
        // Joins the two 16-bit halves: the mask is needed because a low half can arrive
        // sign-extended. For example, 100000 is 0x186A0: the low half 0x86A0 can come back as
        // -31072, the mask restores 34464, and OR-ing in 1 << 16 gives 100000.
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

        // Scales stored energy to the 54 px bar height, rounding down, with a zero capacity
        // guarded against dividing by zero; for example, 25000 of 100000 gives 1_350_000 / 100000
        // = 13 px.
        return maxEnergy != 0 && energyStored != 0 ? (energyStored * energyBarHeight) / maxEnergy : 0;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        // Clicking an empty slot moves nothing and returns EMPTY.
        if (slot == null || !slot.hasItem()) {
            return newStack;
        }

        ItemStack originalStack = slot.getItem();
        // The copy keeps the count from before the move; it is compared at the end to tell whether
        // anything moved.
        newStack = originalStack.copy();

        // Machine slot: move the stack into the player inventory
        if (index >= VANILLA_SLOT_COUNT) {
            if (!this.moveItemStackTo(originalStack, 0, VANILLA_SLOT_COUNT, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(originalStack, newStack);
        }
        else {
            // Handle different item types
            if (originalStack.is(ModTags.Items.MODULAR_RANGE_ADDON)) {
                if (!this.moveItemStackTo(originalStack, RANGE_SLOT_START, FILTER_SLOT_INDEX, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (originalStack.is(ModTags.Items.FILTER)) {
                if (!this.moveItemStackTo(originalStack, FILTER_SLOT_INDEX, AUGMENT_SLOT_INDEX, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (originalStack.is(ModTags.Items.MODULAR_AUGMENT_ADDON)) {
                if (!this.moveItemStackTo(originalStack, AUGMENT_SLOT_INDEX, AUGMENT_SLOT_INDEX + 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // Handle movement between inventory and hotbar
            else if (index < 27) {
                if (!this.moveItemStackTo(originalStack, 27, VANILLA_SLOT_COUNT, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (index < VANILLA_SLOT_COUNT) {
                if (!this.moveItemStackTo(originalStack, 0, 27, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }

        // An emptied slot is cleared through `setByPlayer`, while a partly moved stack just marks
        // the slot changed.
        if (originalStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returning EMPTY when nothing moved tells the caller to stop repeating the shift-click
        // move.
        if (originalStack.getCount() == newStack.getCount()) {
            return ItemStack.EMPTY;
        }

        slot.onTake(playerIn, originalStack);
        return newStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the stored position is no longer the modular miner or
        // the player is out of interaction range.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()),
                player, ModBlocks.MODULAR_MINER.get());
    }
}
