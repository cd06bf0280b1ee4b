/*
 * Runs a mining machine built on the shared breaker base. Each server tick, tick applies the
 * redstone mode and keeps ACTIVE matching whether stored energy covers
 * getAugmentPowerRequirements. When the counter reaches the operating time and the inventory is
 * not full, it calls mineNextBlock. The menu reads the redstone mode, the range display and the
 * split energy through data, and sides may only pull items from the output range. The inventory,
 * energy and inherited scan state are saved and sent to clients.
 */
package net.dortezo.modular_armory.block.entity.custom;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.dortezo.modular_armory.block.custom.ModularMinerBlock;
import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.block.entity.custom.helper.ModularMachineBreakerBlockEntity;
import net.dortezo.modular_armory.screen.custom.ModularMinerMenu;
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
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.Nullable;

public class ModularMinerBlockEntity extends ModularMachineBreakerBlockEntity implements MenuProvider {

    /**
     * Menu sync by index: 0 is the redstone mode, 1 is the range display (1 means on), 2-3 and 4-5
     * are the low and high 16 bits of the stored and maximum energy, as data slots sync 16 bits
     * each. Only 0 and 1 accept writes.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> redstoneMode;
                case 1 -> rangeDisplayState ? 1 : 0;
                // Example: 70000 stored gives 4464 here and 1 at index 3, and 1 * 65536 + 4464
                // rebuilds it.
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

    /**
     * Built once and shared by every miner instance, so getMinerGameProfile always returns the
     * same object.
     */
    private static final GameProfile MINER_GAME_PROFILE = new GameProfile(UUID.fromString("41c82c87-da8e-4a84-9e11-92f33f114421"), "[ModularMiner]");

    public ModularMinerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MODULAR_MINER_BE.get(), pos, state);
    }

    /**
     * Called once per tick; the ServerLevel cast passed to mineNextBlock only succeeds when this
     * runs on the server.
     */
    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Redstone mode decides whether the machine may run
        switch (getRedstoneMode()) {
            // Mode 0 needs a neighbor signal and mode 1 needs none; other values run regardless. A
            // blocked tick clears ACTIVE and leaves the counter untouched.
            case 0:
                if (!pLevel.hasNeighborSignal(pPos)) {
                    if (pState.getValue(ModularMinerBlock.ACTIVE)) {
                        pLevel.setBlock(pPos, pState.setValue(ModularMinerBlock.ACTIVE, false), 3);
                    }
                    return;
                }
                break;
            case 1:
                if (pLevel.hasNeighborSignal(pPos)) {
                    if (pState.getValue(ModularMinerBlock.ACTIVE)) {
                        pLevel.setBlock(pPos, pState.setValue(ModularMinerBlock.ACTIVE, false), 3);
                    }
                    return;
                }
                break;
        }

        // Power and activity state
        if (getAugmentPowerRequirements() > energyStorage.getEnergyStored() && pState.getValue(ModularMinerBlock.ACTIVE)) {
            pLevel.setBlock(pPos, pState.setValue(ModularMinerBlock.ACTIVE, false), 3);
        } else if (!pState.getValue(ModularMinerBlock.ACTIVE) && energyStorage.getEnergyStored() >= getAugmentPowerRequirements()) {
            pLevel.setBlock(pPos, pState.setValue(ModularMinerBlock.ACTIVE, true), 3);
        }

        // Below the requirement the tick ends before the counter advances, so an underpowered
        // miner never mines, even at base speed.
        if (energyStorage.getEnergyStored() < getAugmentPowerRequirements()) {
            return;
        }

        // Throttle
        int currentRequiredTime = hasEnoughPower() ? POWERED_OPERATING_TIME : BASE_OPERATING_TIME;

        // Update tick counter
        tickCounter++;

        // Mining waits while isInventoryFull holds. The counter keeps rising to the clamp
        // meanwhile, so once space frees it fires on the next tick if the operating time is at
        // most 40. The flag tells mineNextBlock whether this was a powered cycle.
        if (tickCounter >= currentRequiredTime && !isInventoryFull()) {
            tickCounter = 0;

            // Mine a block
            mineNextBlock((ServerLevel) pLevel, pPos, pState, currentRequiredTime == POWERED_OPERATING_TIME);
        } else if (tickCounter > 40) {
            tickCounter = 40; // to save on overflow, max acceptable is 2 seconds
        }
    }

    @Override
    public GameProfile getMinerGameProfile() {
        return MINER_GAME_PROFILE;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.mattsmodulararmory.modular_miner");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ModularMinerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Drops every slot of the inherited handler at the block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(getItemHandler().getSlots());
        for (int i = 0; i < getItemHandler().getSlots(); i++) {
            inventory.setItem(i, getItemHandler().getStackInSlot(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    public IItemHandler getItemHandlerCapability(@Nullable Direction side) {
        // If side is null (internal use), return full handler
        if (side == null) {
            return getItemHandler();
        }

        // Create a view of the inventory (Slots 0 - 8)
        IItemHandler outputView = new RangedWrapper(getItemHandler(), OUTPUT_START, OUTPUT_SLOTS);

        // Wrap it to force Insertion == Denied
        // Return an anonymous class that returns the original stack on insert
        return new IItemHandler() {
            @Override public int getSlots() { return outputView.getSlots(); }
            @Override public ItemStack getStackInSlot(int slot) { return outputView.getStackInSlot(slot); }
            @Override public int getSlotLimit(int slot) { return outputView.getSlotLimit(slot); }
            // isItemValid still answers from the output view, so it can report true while
            // insertItem below accepts nothing.
            @Override public boolean isItemValid(int slot, ItemStack stack) { return outputView.isItemValid(slot, stack); }

            @Override
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                // Handing back the whole stack means nothing was inserted, for both simulated and
                // real calls.
                return stack;
            }

            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Extraction goes through the view, so only the output range can be emptied from a
                // side.
                return outputView.extractItem(slot, amount, simulate);
            }
        };
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        pTag.put("inventory", getItemHandler().serializeNBT(pRegistries));
        pTag.putInt("energy", getEnergyStorage().getEnergyStored());

        // The scan position and direction are saved under the same keys as the builder, so the
        // sweep resumes after a reload.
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

        getItemHandler().deserializeNBT(pRegistries, pTag.getCompound("inventory"));
        // setEnergyDirectly receives the difference between the saved and current energy; with no
        // energy key, the current energy is kept.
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
     * Sends the full saved data to clients, and getUpdatePacket wraps it for block updates.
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
