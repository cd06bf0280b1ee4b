/*
 * Runs a block-placing machine. Each server tick, tick applies the redstone mode, keeps the
 * block's ACTIVE property matching whether the nine input slots hold anything, and calls
 * placeNextBlock once the tick counter reaches the operating time. placeNextBlock walks a scan
 * position through a box in front of the machine, sized by the items in the three range slots. It
 * hands the first air, replaceable or liquid spot to tryPlaceBlock, which places the first block
 * item from the inputs through a placement context with no player. The scan position, counter,
 * redstone mode and range display live in inherited fields, are shared with the menu through data,
 * and are saved and sent to clients along with the inventory and energy.
 */
package net.dortezo.modular_armory.block.entity.custom;

import net.dortezo.modular_armory.block.custom.ModularBuilderBlock;
import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.block.entity.custom.helper.ModularMachineBlockEntity;
import net.dortezo.modular_armory.screen.custom.ModularBuilderMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.Nullable;

public class ModularBuilderBlockEntity extends ModularMachineBlockEntity implements MenuProvider {

    /**
     * Input slots run from INPUT_START up to INPUT_SLOTS - 1, so indices 0 to 8; the emptiness
     * check, the slot search and the side view all use this range.
     */
    protected static final int INPUT_START = 0;
    protected static final int INPUT_SLOTS = 9;
    /**
     * Range upgrade slots hold at most one item each (see getSlotLimit) and are read through
     * getRangeBonus to size the work box.
     */
    public static final int RANGE_LENGTH_SLOT = 11;
    public static final int RANGE_WIDTH_SLOT = 12;
    public static final int RANGE_HEIGHT_SLOT = 13;
    protected final ContainerData data;

    /**
     * One handler holds fourteen slots: inputs 0-8 and range slots 11-13. Every change marks the
     * entity dirty and, on the server, sends a block update with flag 3, so clients re-read the
     * update tag below and the shown contents stay current.
     */
    private ItemStackHandler itemHandler = new ItemStackHandler(14) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (!level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot == RANGE_LENGTH_SLOT || slot == RANGE_WIDTH_SLOT || slot == RANGE_HEIGHT_SLOT) {
                return 1;
            }
            return super.getSlotLimit(slot);
        }
    };

    public ModularBuilderBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MODULAR_BUILDER_BE.get(), pos, state);

        // Synced to the menu by index: 0 is the redstone mode, 1 is the range display (1 means
        // on), 2-3 and 4-5 the low and high 16 bits of the stored and maximum energy, as data
        // slots sync 16 bits each. Only 0 and 1 can be written; writes to other indexes are ignored.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> redstoneMode;
                    case 1 -> rangeDisplayState ? 1 : 0;
                    // Example: 70000 stored gives 70000 & 0xFFFF = 4464 here and 70000 >>> 16 = 1
                    // at index 3, and 1 * 65536 + 4464 recovers 70000.
                    case 2 -> energyStorage.getEnergyStored() & 0xFFFF;
                    case 3 -> energyStorage.getEnergyStored() >>> 16;
                    case 4 -> energyStorage.getMaxEnergyStored() & 0xFFFF;
                    case 5 -> energyStorage.getMaxEnergyStored() >>> 16;
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> redstoneMode = value;
                    case 1 -> rangeDisplayState = value == 1;
                }
            }

            @Override
            public int getCount() {
                return 6;
            }
        };
    }

    /**
     * Called once per tick; the ServerLevel cast further down only succeeds when this runs on the
     * server.
     */
    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Mode 0 runs only while a neighbor supplies a redstone signal, and mode 1 only while none
        // does. A blocked tick clears ACTIVE and returns before the counter moves. Any other mode
        // value skips both checks.
        switch (getRedstoneMode()) {
            case 0:
                if (!pLevel.hasNeighborSignal(pPos)) {
                    if (pState.getValue(ModularBuilderBlock.ACTIVE)) {
                        pLevel.setBlock(pPos, pState.setValue(ModularBuilderBlock.ACTIVE, false), 3);
                    }
                    return;
                }
                break;
            case 1:
                if (pLevel.hasNeighborSignal(pPos)) {
                    if (pState.getValue(ModularBuilderBlock.ACTIVE)) {
                        pLevel.setBlock(pPos, pState.setValue(ModularBuilderBlock.ACTIVE, false), 3);
                    }
                    return;
                }
                break;
        }

        // ACTIVE follows whether any input slot holds an item, even one that is not a block;
        // setBlock is called only when the value actually flips, so no block update is sent on
        // every tick.
        if (isInventoryEmpty() && pState.getValue(ModularBuilderBlock.ACTIVE)) {
            pLevel.setBlock(pPos, pState.setValue(ModularBuilderBlock.ACTIVE, false), 3);
        } else if (!pState.getValue(ModularBuilderBlock.ACTIVE) && !isInventoryEmpty()) {
            pLevel.setBlock(pPos, pState.setValue(ModularBuilderBlock.ACTIVE, true), 3);
        }

        // The faster POWERED_OPERATING_TIME applies only when hasEnoughPower holds, and the flag
        // passed to placeNextBlock makes only those cycles draw energy.
        int currentRequiredTime = hasEnoughPower() ? POWERED_OPERATING_TIME : BASE_OPERATING_TIME;

        tickCounter++;

        // The counter resets only when a cycle actually runs; with empty inputs it keeps climbing
        // and is clamped at 40, so it stays bounded while the machine idles.
        if (tickCounter >= currentRequiredTime && !isInventoryEmpty()) {
            tickCounter = 0;

            placeNextBlock((ServerLevel) pLevel, pPos, pState, currentRequiredTime == POWERED_OPERATING_TIME);
        } else if (tickCounter > 40) {
            tickCounter = 40;
        }
    }

    /**
     * Places at most one block per call. maxLength is 1 plus the length bonus, while width and
     * height reach that many blocks to each side of center, so a width bonus of 2 covers offsets
     * -2 to 2.
     */
    private void placeNextBlock(ServerLevel level, BlockPos pos, BlockState state, boolean consumePower) {
        Direction facing = state.getValue(ModularBuilderBlock.FACING);
        int maxExtraWidth = getRangeBonus(RANGE_WIDTH_SLOT);
        int maxExtraHeight = getRangeBonus(RANGE_HEIGHT_SLOT);
        int maxLength = 1 + getRangeBonus(RANGE_LENGTH_SLOT);

        // If a range item was removed, the saved scan position can lie outside the smaller box;
        // resetting restarts the sweep instead of scanning out of range.
        if (Math.abs(currentHeight) > maxExtraHeight || Math.abs(currentWidth) > maxExtraWidth || currentDepth > maxLength) {
            resetScan();
        }

        int positionsChecked = 0;
        // Checks per call are one eighth of the box volume, at least 8. Example: bonuses of length
        // 7, width 4 and height 4 give 8 * 9 * 9 = 648 positions and 81 checks; with no bonuses 1
        // * 1 * 1 / 8 = 0, which is raised to 8.
        int maxChecksPerTick = Math.max(8, (maxLength * (2 * maxExtraWidth + 1) * (2 * maxExtraHeight + 1)) / 8);
        // One mutable position is reused for every check and copied with immutable before it is
        // handed to tryPlaceBlock.
        BlockPos.MutableBlockPos targetPos = new BlockPos.MutableBlockPos();

        while (positionsChecked < maxChecksPerTick) {
            calculateRelativeOffset(pos, facing, currentDepth, currentWidth, currentHeight, targetPos);

            // Unloaded positions are skipped without reading their state, yet they still advance
            // the scan and count against the budget, so the loop ends even when the whole box is
            // unloaded.
            if (!level.isLoaded(targetPos)) {
                advanceScanPosition(maxExtraWidth, maxExtraHeight, maxLength);
                positionsChecked++;
                continue;
            }

            BlockState targetState = level.getBlockState(targetPos);

            // The scan moves on before the placement attempt, so a filled spot is not revisited
            // next cycle and a failed one is left behind.
            advanceScanPosition(maxExtraWidth, maxExtraHeight, maxLength);
            positionsChecked++;

            // Only air, replaceable blocks and liquids are targets. Only the first slot holding a
            // block item is tried, so if that block cannot go here the position is passed over
            // even when another slot's block would fit.
            if (targetState.isAir() || targetState.canBeReplaced() || targetState.getBlock() instanceof LiquidBlock) {
                int slotToUse = getNextBlockSlot();
                if (slotToUse != -1) {
                    if (tryPlaceBlock(level, targetPos.immutable(), slotToUse, facing, consumePower)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a block was placed. The context has no player and aims at the top
     * face of the target's center. Its overrides take orientation from the machine's facing
     * instead of a player's look, and a machine facing up or down uses NORTH as its horizontal
     * direction.
     */
    private boolean tryPlaceBlock(ServerLevel level, BlockPos targetPos, int slot, Direction machineFacing, boolean consumePower) {
        ItemStack stack = getItemHandler().getStackInSlot(slot);

        if (stack.getItem() instanceof BlockItem blockItem) {
            Direction horizontalFacing = machineFacing.getAxis().isVertical() ? Direction.NORTH : machineFacing;
            BlockHitResult hitResult = new BlockHitResult(Vec3.atCenterOf(targetPos), Direction.UP, targetPos, false);
            UseOnContext useOnContext = new UseOnContext(level, null, InteractionHand.MAIN_HAND, stack, hitResult);
            BlockPlaceContext placeContext = new BlockPlaceContext(useOnContext) {
                @Override
                public BlockPos getClickedPos() {
                    return targetPos;
                }

                @Override
                public Direction getHorizontalDirection() {
                    return horizontalFacing;
                }

                @Override
                public Direction getNearestLookingDirection() {
                    return machineFacing.getOpposite();
                }

                @Override
                public Direction[] getNearestLookingDirections() {
                    if (machineFacing.getAxis().isVertical()) {
                        return new Direction[]{machineFacing.getOpposite(), machineFacing, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
                    }
                    return new Direction[]{machineFacing.getOpposite(), Direction.UP, Direction.DOWN, horizontalFacing.getClockWise(), horizontalFacing.getCounterClockWise()};
                }

                // Reporting a replaced click makes placement go into targetPos itself rather than
                // into the block beside the clicked face.
                @Override
                public boolean replacingClickedOnBlock() {
                    return true;
                }
            };

            // When the context rejects the position, returning false lets placeNextBlock keep
            // scanning with its remaining budget.
            if (!placeContext.canPlace()) {
                return false;
            }

            InteractionResult result = blockItem.place(placeContext);
            
            // Energy is drawn only on powered cycles and only after a successful placement, so
            // failed attempts cost nothing.
            if (result.consumesAction()) {
                if (consumePower) {
                    energyStorage.extractEnergy(ENERGY_PER_OPERATION, false);
                }
                setChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Only the input slots count, so range items alone leave the machine inactive.
     */
    private boolean isInventoryEmpty() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            ItemStack stack = getItemHandler().getStackInSlot(i);
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the lowest input index holding a block item, or -1 when there is none; non-block
     * items are passed over and stay in their slots.
     */
    private int getNextBlockSlot() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            ItemStack stack = getItemHandler().getStackInSlot(i);
            if (!stack.isEmpty() && stack.getItem() instanceof BlockItem) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    public int getRangeLengthSlot() {
        return RANGE_LENGTH_SLOT;
    }

    @Override
    public int getRangeWidthSlot() {
        return RANGE_WIDTH_SLOT;
    }

    @Override
    public int getRangeHeightSlot() {
        return RANGE_HEIGHT_SLOT;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.mattsmodulararmory.modular_builder");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ModularBuilderMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Copies all fourteen slots, range items included, into a temporary container so they drop at
     * the block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    public IItemHandler getItemHandlerCapability(@Nullable Direction side) {
        // If side is null (internal use), return full handler
        if (side == null) {
            return getItemHandler();
        }

        // Create a view of the inventory
        IItemHandler inputView = new RangedWrapper(getItemHandler(), INPUT_START, INPUT_SLOTS);

        // Wrap it to force Extraction == Empty
        return new IItemHandler() {
            @Override public int getSlots() { return inputView.getSlots(); }
            @Override public ItemStack getStackInSlot(int slot) { return inputView.getStackInSlot(slot); }
            @Override public int getSlotLimit(int slot) { return inputView.getSlotLimit(slot); }
            @Override public boolean isItemValid(int slot, ItemStack stack) { return inputView.isItemValid(slot, stack); }

            @Override
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                // Inserts pass straight to the input view, so each input slot's normal limits
                // apply.
                return inputView.insertItem(slot, stack, simulate);
            }

            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Builder obviously shouldn't output blocks
                return ItemStack.EMPTY;
            }
        };
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        pTag.put("inventory", itemHandler.serializeNBT(pRegistries));
        pTag.putInt("energy", getEnergyStorage().getEnergyStored());

        // The scan position and direction flag are saved so that a reloaded machine resumes its
        // sweep where it stopped.
        pTag.putInt("miner.tickCounter", this.tickCounter);
        pTag.putInt("miner.currentDepth", this.currentDepth);
        pTag.putInt("miner.currentWidth", this.currentWidth);
        pTag.putInt("miner.currentHeight", this.currentHeight);
        pTag.putBoolean("miner.movingPositiveWidth", this.movingPositiveWidth);
        pTag.putInt("miner.redstoneMode", this.redstoneMode);
        pTag.putBoolean("miner.rangeDisplayState", this.rangeDisplayState);

        super.saveAdditional(pTag, pRegistries);
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);

        itemHandler.deserializeNBT(pRegistries, pTag.getCompound("inventory"));
        // Energy changes only when a value was saved. setEnergyDirectly receives the difference
        // between the saved and current amounts, not the saved total.
        if (pTag.contains("energy")) {
            int savedEnergy = pTag.getInt("energy");
            energyStorage.setEnergyDirectly(savedEnergy - energyStorage.getEnergyStored());
        }

        // Absent keys read as 0 or false.
        this.tickCounter = pTag.getInt("miner.tickCounter");
        this.currentDepth = pTag.getInt("miner.currentDepth");
        this.currentWidth = pTag.getInt("miner.currentWidth");
        this.currentHeight = pTag.getInt("miner.currentHeight");
        this.movingPositiveWidth = pTag.getBoolean("miner.movingPositiveWidth");
        this.redstoneMode = pTag.getInt("miner.redstoneMode");
        this.rangeDisplayState = pTag.getBoolean("miner.rangeDisplayState");
    }

    /**
     * The update tag is the full saved data, inventory and scan state included; getUpdatePacket
     * sends it to clients on each block update from onContentsChanged.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        return saveWithoutMetadata(pRegistries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
