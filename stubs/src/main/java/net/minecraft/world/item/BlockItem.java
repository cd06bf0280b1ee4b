// Stand-in for the host's BlockItem: the item form of a block, placing it where the context says.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /**
     * Unlike the game's BlockItem, placing plays no sound, calls no setPlacedBy and applies no
     * block-entity data from the stack; it only sets the state and shrinks the stack.
     */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(context);
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (state == null || !state.canSurvive(level, pos) || !level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.getPlayer();
        if (player == null || !player.hasInfiniteMaterials()) context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        block.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
