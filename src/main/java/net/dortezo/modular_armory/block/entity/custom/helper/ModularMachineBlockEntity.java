/*
 * Shared base for machines that work through a box of blocks in front of them. It holds an energy
 * buffer that marks the entity dirty and syncs clients on each real transfer, a redstone mode, a
 * range-display flag, and a scan cursor of depth, width and height. Subclasses supply the item
 * handler and the slots whose range addons set the box size. calculateRelativeOffset turns the
 * cursor into a world position for the block's facing, and advanceScanPosition moves it one step.
 * When a full pass ends, advanceScanPosition calls resetScan, which restarts the cursor from the
 * current upgrades.
 */
package net.dortezo.modular_armory.block.entity.custom.helper;

import net.dortezo.modular_armory.block.custom.ModularMinerBlock;
import net.dortezo.modular_armory.items.addons.ModularRangeAddon;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class ModularMachineBlockEntity extends BlockEntity {

    // Current scan position (advances away from the machine)
    protected int currentDepth = 1; // Start at depth 1 (one block away from the machine)
    protected int currentWidth = 0;  // Start at center line
    protected int currentHeight = 0; // Start at center height
    /**
     * When true, currentWidth steps toward +maxWidth. It flips at each edge, so successive rows
     * sweep back and forth.
     */
    protected boolean movingPositiveWidth = true; // Direction of width scanning

    // Power system
    protected static final int BASE_OPERATING_TIME = 20;
    protected static final int POWERED_OPERATING_TIME = 5;
    protected static final int MAX_ENERGY_CAPACITY = 50000;
    protected static final int MAX_ENERGY_TRANSFER = 2500;
    protected static final int ENERGY_PER_OPERATION = 100; // Energy consumed per block operation

    protected boolean hasEnoughPower(){
        // Base threshold of one operation's energy. The breaker subclass adds the augment's draw
        // on top.
        return energyStorage.getEnergyStored() >= ENERGY_PER_OPERATION;
    }


    /**
     * Each of these returns the item-handler slot whose range addon sets that dimension.
     * getRangeBonus and resetScan read them.
     */
    public abstract int getRangeLengthSlot();

    public abstract int getRangeWidthSlot();

    public abstract int getRangeHeightSlot();

    // Redstone control
    protected int redstoneMode = 0;

    protected boolean rangeDisplayState = false;

    protected int tickCounter = 0;



    public int getRedstoneMode() {
        return redstoneMode;
    }

    public boolean getRangeDisplayState(){
        return this.rangeDisplayState;
    }
    public void setRedstoneMode(int mode) {
        // Java's % keeps the sign, so 4 becomes 1 but -1 stays -1.
        this.redstoneMode = mode % 3; // Cycle through 0, 1, 2
        setChanged();
    }

    public void setRangeDisplayState(boolean state) {
        // Marks the entity changed only on a real change, so repeating the same value writes
        // nothing.
        if (this.rangeDisplayState != state) {
            this.rangeDisplayState = state;
            setChanged();
        }
    }

    // Energy storage
    protected final CustomEnergyStorage energyStorage = new CustomEnergyStorage(MAX_ENERGY_CAPACITY, MAX_ENERGY_TRANSFER, MAX_ENERGY_TRANSFER) {
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int energyReceived = super.receiveEnergy(toReceive, simulate);
            // Simulated or zero transfers leave the entity untouched. Real ones mark it for saving
            // and push a block update with flag 3 so clients see the new energy level.
            if (energyReceived > 0 && !simulate) {
                setChanged();
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
                }
            }
            return energyReceived;
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            int energyExtracted = super.extractEnergy(toExtract, simulate);
            if (energyExtracted > 0 && !simulate) {
                setChanged();
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
                }
            }
            return energyExtracted;
        }
    };

    public EnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    protected abstract ItemStackHandler getItemHandler();

    // Upgrade system
    public int getRangeBonus(int slot) {
        Item upgrade = getItemHandler().getStackInSlot(slot).getItem();
        // An empty slot holds air, which is no range addon, so it yields 0.
        if (upgrade instanceof ModularRangeAddon range) {
            return range.getRangeIncrease();
        }
        return 0;
    }

    public Direction getFacing() {
        BlockState state = getBlockState();
        if (state.hasProperty(ModularMinerBlock.FACING)) {
            return state.getValue(ModularMinerBlock.FACING);
        }
        // Used when the block state has no FACING property.
        return Direction.NORTH; // Default facing
    }

    public ModularMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    // Helper method to calculate scan position
    protected void calculateRelativeOffset(BlockPos origin, Direction machineFacing, int depth, int width, int height, BlockPos.MutableBlockPos result) {
        // Example: facing north steps z by -1 and its clockwise side is east (+x). So depth 2,
        // width -1, height 1 gives an offset of x -1, y +1, z -2. For up or down facing, depth
        // runs along Y, width along X and height along Z.
        int depthX = machineFacing.getStepX() * depth;
        int depthY = machineFacing.getStepY() * depth;
        int depthZ = machineFacing.getStepZ() * depth;

        int widthX = 0, widthY = 0, widthZ = 0;
        int heightX = 0, heightY = 0, heightZ = 0;

        if (machineFacing.getAxis() == Direction.Axis.Y) {
            widthX = width;
            heightZ = height;
        } else {
            Direction crossDir = machineFacing.getClockWise();
            widthX = crossDir.getStepX() * width;
            widthZ = crossDir.getStepZ() * width;
            heightY = height;
        }

        int offsetX = depthX + widthX + heightX;
        int offsetY = depthY + widthY + heightY;
        int offsetZ = depthZ + widthZ + heightZ;

        result.set(origin.getX() + offsetX, origin.getY() + offsetY, origin.getZ() + offsetZ);
    }

    protected void advanceScanPosition(int maxWidth, int maxHeight, int totalRange) {
        // Width sweeps from one edge to the other; each edge reached moves depth out by one. Once
        // depth reaches totalRange, depth returns to 1 and height drops a row. Example with
        // maxWidth 1 and totalRange 2: width -1, 0, 1, then depth 2, width 1, 0, -1, then depth 1
        // on the next row down.
        if (movingPositiveWidth) {
            if (currentWidth < maxWidth) {
                currentWidth++;
                return;
            }
            movingPositiveWidth = false;
        } else {
            if (currentWidth > -maxWidth) {
                currentWidth--;
                return;
            }
            movingPositiveWidth = true;
        }

        if (currentDepth < totalRange) {
            currentDepth++;
        } else {
            currentDepth = 1;
            if (currentHeight > -maxHeight) {
                currentHeight--;
                currentWidth = movingPositiveWidth ? -maxWidth : maxWidth;
            } else {
                currentHeight = maxHeight;
                currentWidth = movingPositiveWidth ? -maxWidth : maxWidth;
                // Ends the pass after the lowest row. resetScan then overrides the position set
                // above with values from the current upgrade slots.
                resetScan();
            }
        }
    }

    protected void resetScan() {
        // Starts at depth 1, the negative width edge and the top row, matching the sweep order of
        // advanceScanPosition. The breaker's mineNextBlock also calls this when a shrunken range
        // leaves the cursor outside the box.
        int widthBonus = getRangeBonus(getRangeWidthSlot());
        int heightBonus = getRangeBonus(getRangeHeightSlot());

        currentDepth = 1;
        currentWidth = -widthBonus;
        currentHeight = heightBonus;
        movingPositiveWidth = true;

        setChanged();
    }


}
