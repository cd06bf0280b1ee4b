// Stand-in for the host's BlockPlaceContext: where a block would be placed (the clicked block if replaceable, else its neighbour).
package net.minecraft.world.item.context;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        // This calls canBeReplaced with no context, while the real class passes this context, so
        // item-dependent replacement such as slab doubling differs.
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced();
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replacingClickedOnBlock() || getLevel().getBlockState(getClickedPos()).canBeReplaced();
    }

    public boolean replacingClickedOnBlock() {
        return replaceClicked;
    }

    public Direction getNearestLookingDirection() {
        return getNearestLookingDirections()[0];
    }

    public Direction[] getNearestLookingDirections() {
        Player player = getPlayer();
        float pitch = player == null ? 0.0f : player.getXRot();
        Direction horizontal = getHorizontalDirection();
        Direction vertical = pitch < 0 ? Direction.UP : Direction.DOWN;
        // The real ordering ranks all sides by look vector and, unless it is replacing the clicked
        // block, moves the face opposite the clicked one first.
        List<Direction> order = new ArrayList<>(Math.abs(pitch) > 45.0f ? List.of(vertical, horizontal) : List.of(horizontal, vertical));
        for (Direction direction : Direction.values())
            if (!order.contains(direction)) order.add(direction);
        return order.toArray(new Direction[0]);
    }
}
