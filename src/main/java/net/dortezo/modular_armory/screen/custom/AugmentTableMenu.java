/*
 * Builds the augment table's container: the 36 player slots first, then nine slots backed by the
 * block entity's inventory, with a single-item tool slot in the centre and eight augment slots
 * around it. The augment slots are shown only while the tool slot holds an item tagged as a
 * modular item, and the block entity decides their stack limits and placement checks. Shift-clicks
 * send modular items to the tool slot and augment items to the ring. Before the tool leaves the
 * table by shift-click or by a hotbar swap, the block entity writes the augments into the tool
 * stack.
 */
package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.AugmentTableBlockEntity;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class AugmentTableMenu extends AbstractContainerMenu {
    public final AugmentTableBlockEntity blockEntity;
    private final Level level;

    /**
     * Pixel positions as {x, y}, indexed by block entity inventory slot: entry 0 is the tool at
     * the centre of a 3x3 grid, and entries 1 to 8 surround it.
     */
    private final int[][] slotPositions = new int[][]{
            {80, 35},  // Main tool
            {62, 17},  // Top-left
            {80, 17},  // Top-middle
            {98, 17},  // Top-right
            {62, 35},  // Middle-left
            {98, 35},  // Middle-right
            {62, 53},  // Bottom-left
            {80, 53},  // Bottom-middle
            {98, 53}   // Bottom-right
    };

    /**
     * Shared visibility flag: handler slot 1 recomputes it in isActive and slots 2 to 8 only read
     * it. Those slots therefore depend on slot 1 being checked first, which holds when slots are
     * visited in menu order because slot 1 is added before them.
     */
    private boolean augmentSlotsActive = false;

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;

    private static final int VANILLA_FIRST_SLOT_INDEX = 0;

    /**
     * Player slots are added first, so the table's slots start at menu index 36 (9 hotbar plus 27
     * inventory): index 36 is the tool and 37 to 44 are the augments.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;
    private static final int TE_INVENTORY_SLOT_COUNT = 9;

    public AugmentTableMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData){
        // Client-side factory: reads the block position written by the server and looks up the
        // block entity in the player's own level.
        this(pContainerId, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public AugmentTableMenu(int pContainerId, Inventory inv, BlockEntity blockEntity) {
        super(ModMenuTypes.AUGMENT_TABLE_MENU.get(), pContainerId);
        // The cast throws if the block entity at that position is not an AugmentTableBlockEntity.
        this.blockEntity = ((AugmentTableBlockEntity) blockEntity);
        this.level = inv.player.level();

        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // The tool slot holds one item and accepts a stack only while its handler slot is empty,
        // so a held stack never merges into or swaps with a tool already in place.
        this.addSlot(new SlotItemHandler(this.blockEntity.inventory, 0, slotPositions[0][0], slotPositions[0][1]) {
            @Override
            public int getMaxStackSize(@NotNull ItemStack stack) {
                return 1;
            }

            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!super.mayPlace(stack)) {
                    return false;
                }
                return ((AugmentTableBlockEntity) blockEntity).inventory.getStackInSlot(0).isEmpty();
            }
        });

        this.addSlot(new SlotItemHandler(this.blockEntity.inventory, 1, slotPositions[1][0], slotPositions[1][1]) {
            @Override
            public boolean isActive() {
                ItemStack stack = ((AugmentTableBlockEntity) blockEntity).inventory.getStackInSlot(0);
                // A tool without the modular tag, including an empty slot, hides all eight augment
                // slots.
                augmentSlotsActive = stack.is(ModTags.Items.MODULAR_ITEMS);
                return augmentSlotsActive;
            }

            @Override
            public int getMaxStackSize(@NotNull ItemStack stack) {
                // The limit comes from the block entity for each slot index and stack, so it can
                // differ between augment types and positions.
                return ((AugmentTableBlockEntity) blockEntity).getDynamicLimit(this.getSlotIndex(),stack);
            }

            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if(!super.mayPlace(stack)){
                    return false;
                }
                // Placement is refused whenever the block entity's hasItemInAnotherSlot check for
                // this slot index and stack returns true.
                return !((AugmentTableBlockEntity) blockEntity).hasItemInAnotherSlot(this.getSlotIndex(), stack);
            }
        });

        // The remaining seven augment slots follow slot 1's rules, except that they only read the
        // flag slot 1 sets.
        for (int i = 2; i < 9; i++) {
            this.addSlot(new SlotItemHandler(this.blockEntity.inventory, i, slotPositions[i][0], slotPositions[i][1]) {
                @Override
                public boolean isActive() {
                    return augmentSlotsActive;
                }

                @Override
                public int getMaxStackSize(@NotNull ItemStack stack) {
                    return ((AugmentTableBlockEntity) blockEntity).getDynamicLimit(this.getSlotIndex(),stack);
                }

                @Override
                public boolean mayPlace(@NotNull ItemStack stack) {
                    if(!super.mayPlace(stack)){
                        return false;
                    }
                    return !((AugmentTableBlockEntity) blockEntity).hasItemInAnotherSlot(this.getSlotIndex(), stack);
                }
            });
        }
    }

    /**
     * Shift-click handling: returns a copy of the original stack when something moved and EMPTY
     * when nothing did. An empty return is what stops the caller from repeating the quick move.
     */
    @Override
    public ItemStack quickMoveStack(@NotNull Player player, int index) {
        Slot sourceSlot = this.slots.get(index);
        if (sourceSlot == null || !sourceSlot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack sourceStack = sourceSlot.getItem();
        ItemStack copy = sourceStack.copy();

        final int TOOL_SLOT_INDEX = TE_INVENTORY_FIRST_SLOT_INDEX;
        final int AUGMENT_START = TE_INVENTORY_FIRST_SLOT_INDEX + 1;
        // AUGMENT_END is exclusive: 36 + 9 = 45, so the augment range is 37 to 44.
        final int AUGMENT_END = TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT;

        // 1. Tool slot handling
        if (index == TOOL_SLOT_INDEX) {
            if (this.blockEntity != null) {
                // The augments are saved into the tool stack before it moves, so the stack placed
                // in the player inventory carries them; the copy taken above was made before this
                // save.
                this.blockEntity.wrappedSaveAugmentsToItem(sourceStack);
            }
            // The reverse search starts at the last hotbar slot (index 35) and works back through
            // the hotbar before reaching the main inventory rows.
            if (!this.moveItemStackTo(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, true)) {
                return ItemStack.EMPTY;
            }

        }
        // 2. Augment slots handling
        else if (index >= AUGMENT_START && index < AUGMENT_END) {
            if (!this.moveItemStackTo(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, true)) {
                return ItemStack.EMPTY;
            }
        }

        // 3. Player inventory handling
        else if (index >= TOOL_SLOT_INDEX) {
            return ItemStack.EMPTY;

        }else{
            // A stack from the player side that is a modular item may only go into the empty tool
            // slot, one item at a time, because that slot's limit is 1.
            if (sourceStack.is(ModTags.Items.MODULAR_ITEMS)) {
                if (!this.moveItemStackTo(sourceStack, TOOL_SLOT_INDEX, TOOL_SLOT_INDEX + 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (sourceStack.is(ModTags.Items.MODULAR_ITEMS_AUGMENT)) {
                Slot toolSlot = this.getSlot(TOOL_SLOT_INDEX);
                // Augments are refused until a modular tool is in place, which matches the augment
                // slots being hidden otherwise.
                if (!toolSlot.getItem().is(ModTags.Items.MODULAR_ITEMS)) {
                    return ItemStack.EMPTY;
                }

                boolean moved = false;
                // 1. First try to stack with existing items
                for (int i = AUGMENT_START; i < AUGMENT_END; i++) {
                    Slot slot = this.getSlot(i);
                    ItemStack stack = slot.getItem();

                    if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, sourceStack)) {
                        // The cap is the block entity's dynamic limit for that slot. For example,
                        // with a limit of 4, an existing stack of 3 and a source of 5, space is 1,
                        // so one item moves and 4 remain for the next pass.
                        int max = slot.getMaxStackSize(sourceStack);
                        if (stack.getCount() < max) {
                            int space = max - stack.getCount();
                            int move = Math.min(space, sourceStack.getCount());
                            stack.grow(move);
                            sourceStack.shrink(move);
                            slot.setChanged();
                            moved = true;

                            if (sourceStack.isEmpty()) return sourceStack;
                        }
                    }
                }

                // 2. Then place in empty slots
                for (int i = AUGMENT_START; i < AUGMENT_END; i++) {
                    Slot slot = this.getSlot(i);
                    // Empty slots also go through mayPlace, so the duplicate check can pass a
                    // stack over a slot; a limit of 0 skips the slot.
                    if (slot.getItem().isEmpty() && slot.mayPlace(sourceStack)) {
                        int max = slot.getMaxStackSize(sourceStack);
                        if (max > 0) {
                            int move = Math.min(max, sourceStack.getCount());
                            // split takes the moved count out of sourceStack in place.
                            ItemStack newStack = sourceStack.split(move);
                            slot.set(newStack);
                            slot.setChanged();
                            moved = true;

                            // Returning the emptied source stack ends the quick move here,
                            // skipping the cleanup below.
                            if (sourceStack.isEmpty()) return sourceStack;
                        }
                    }
                }

                // Nothing fit in any augment slot, so the shift-click does nothing.
                if (!moved) return ItemStack.EMPTY;
            }
            else {
                return ItemStack.EMPTY;
            }
        }

        // --- Cleanup ---
        if (sourceStack.getCount() == 0) {
            sourceSlot.set(ItemStack.EMPTY);
        } else {
            sourceSlot.setChanged();
        }

        sourceSlot.onTake(player, sourceStack);
        return copy;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Menu index 36 is the tool slot. A hotbar number-key or offhand swap takes the tool out
        // without going through quickMoveStack, so on the server the augments are saved onto it
        // first, before the default handling runs.
        if (slotId == TE_INVENTORY_FIRST_SLOT_INDEX) {
            ItemStack stack = this.getSlot(slotId).getItem();
            if (!stack.isEmpty() && clickType == ClickType.SWAP) {
                if (!this.level.isClientSide) {
                    this.blockEntity.wrappedSaveAugmentsToItem(stack);
                }
            }
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean stillValid(@NotNull Player pPlayer) {
        // Closes the menu when the block at the table's position is no longer the augment table or
        // the player has moved too far away.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()),
                pPlayer, ModBlocks.AUGMENT_TABLE.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Inventory indices 9 to 35 are the three main rows. For example, i = 1 and l = 2
                // give inventory index 20, drawn at (44, 102).
                this.addSlot(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar inventory indices 0 to 8 sit in a single row at y 142, below the main rows.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
