/*
 * Gives the scaffolding block a block entity and a server-only ticker; each game tick, the ticker
 * hands the level, position, state and entity to the entity class's static tick method.
 */
package net.dortezo.modular_armory.block.custom;

import net.dortezo.modular_armory.block.entity.custom.ScaffoldingAugmentBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Temporary block placed by the scaffolding augment. Its block entity removes it once nothing has
 * stood on it for its lifetime.
 */
public class ScaffoldingAugmentBlock extends Block implements EntityBlock {

    public ScaffoldingAugmentBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets a fresh entity of its own.
        return new ScaffoldingAugmentBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Returning null on the client means the block entity ticks only on the server; tick is
        // static, so the entity is passed in as an argument.
        return level.isClientSide() ? null : (tickLevel, tickPos, tickState, blockEntity) -> {
            if (blockEntity instanceof ScaffoldingAugmentBlockEntity scaffolding) {
                ScaffoldingAugmentBlockEntity.tick(tickLevel, tickPos, tickState, scaffolding);
            }
        };
    }
}
