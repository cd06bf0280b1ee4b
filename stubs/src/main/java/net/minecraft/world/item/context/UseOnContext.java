// Stand-in for the host's UseOnContext: who used which stack on which block face, and where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.level(), player, hand, player.getItemInHand(hand), hitResult);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected final BlockHitResult getHitResult() {
        return hitResult;
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }

    public Vec3 getClickLocation() {
        return hitResult.getLocation();
    }

    public boolean isInside() {
        return hitResult.isInside();
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public Level getLevel() {
        return level;
    }

    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : player.getDirection();
    }
}
