package net.dortezo.modular_armory.block.custom;

import net.dortezo.modular_armory.block.entity.custom.AugmentTableBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Opens the augment table menu. The block entity holds the tool and its augments.
 */
public class AugmentTableBlock extends Block implements EntityBlock {

    public AugmentTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AugmentTableBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The position is written with the menu, as the client constructor reads it.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AugmentTableBlockEntity augmentTable) {
            player.openMenu(augmentTable, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only the tool drops, carrying its augments.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof AugmentTableBlockEntity augmentTable) {
            augmentTable.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
