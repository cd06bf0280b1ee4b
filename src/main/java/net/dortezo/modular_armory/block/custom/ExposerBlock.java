/*
 * Connects the world block to ExposerBlockEntity: a server-side right-click opens the entity as a
 * menu, removal drops its two slots, and on the server a ticker calls the entity's tick once per
 * game tick, which is where recipes advance.
 */
package net.dortezo.modular_armory.block.custom;

import net.dortezo.modular_armory.block.entity.custom.ExposerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Opens the exposer menu and ticks its block entity, which crafts on the server.
 */
public class ExposerBlock extends Block implements EntityBlock {

    public ExposerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ExposerBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The position is written with the menu, as the client constructor reads it.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ExposerBlockEntity exposer) {
            player.openMenu(exposer, pos);
        }
        // The client gets SUCCESS and the server CONSUME, so the hand swings once and the click is
        // not passed on.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a change to another block drops the contents; this has to happen before
        // super.onRemove, which removes the block entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ExposerBlockEntity exposer) {
            exposer.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker is never created on the client, and it checks the entity's class itself
        // instead of matching blockEntityType.
        return level.isClientSide() ? null : (tickLevel, tickPos, tickState, blockEntity) -> {
            if (blockEntity instanceof ExposerBlockEntity exposer) {
                exposer.tick(tickLevel, tickPos, tickState);
            }
        };
    }
}
