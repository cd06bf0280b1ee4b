/*
 * Fills in the two hooks of ModularMachineBlock for ModularBuilderBlockEntity: the base class's
 * server ticker and its removal check call tick and drops here, and both pass straight through to
 * the entity.
 */
package net.dortezo.modular_armory.block.custom;

import net.dortezo.modular_armory.block.custom.helper.ModularMachineBlock;
import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places blocks from its inputs into the area in front of it. The block entity does the work.
 */
public class ModularBuilderBlock extends ModularMachineBlock {

    public ModularBuilderBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ModularBuilderBlockEntity(pos, state);
    }

    @Override
    protected void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // The instanceof check skips a missing or different block entity, which the base class
        // hands over unchecked.
        if (blockEntity instanceof ModularBuilderBlockEntity builder) {
            builder.tick(level, pos, state);
        }
    }

    @Override
    protected void drops(BlockEntity blockEntity) {
        // Receives null when no entity is left; instanceof then fails and nothing drops.
        if (blockEntity instanceof ModularBuilderBlockEntity builder) {
            builder.drops();
        }
    }
}
