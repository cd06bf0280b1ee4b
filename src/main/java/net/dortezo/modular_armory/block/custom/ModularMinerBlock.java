/*
 * Fills in the two hooks of ModularMachineBlock for ModularMinerBlockEntity: the base ticker calls
 * tick on the server each game tick, and the base onRemove calls drops when the block is replaced
 * by another one.
 */
package net.dortezo.modular_armory.block.custom;

import net.dortezo.modular_armory.block.custom.helper.ModularMachineBlock;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mines the area in front of it into its output slots. The block entity does the work.
 */
public class ModularMinerBlock extends ModularMachineBlock {

    public ModularMinerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ModularMinerBlockEntity(pos, state);
    }

    @Override
    protected void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // A non-miner entity at this position is ignored rather than cast.
        if (blockEntity instanceof ModularMinerBlockEntity miner) {
            miner.tick(level, pos, state);
        }
    }

    @Override
    protected void drops(BlockEntity blockEntity) {
        // A null entity fails the instanceof test, so nothing drops.
        if (blockEntity instanceof ModularMinerBlockEntity miner) {
            miner.drops();
        }
    }
}
