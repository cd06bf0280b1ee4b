package net.dortezo.modular_armory;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import stubs.Main;

import java.util.UUID;

/**
 * Starts the mod on the host stand-in once, then gives each test a fresh server level with a
 * player standing in it, who is also the client's player.
 */
public final class TestHost {
    public static ServerLevel level;
    public static ServerPlayer player;

    public static void start() {
        Main.load();
        level = new ServerLevel();
        player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "tester"));
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
    }

    // The player uses the block at pos with an empty hand, as a right-click does.
    public static void useBlock(BlockPos pos) {
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    // The player, looking east, places the held item on the stone floor below pos.
    public static BlockState placeLookingEast(ItemStack item, BlockPos pos) {
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        player.setYRot(-90);
        player.setItemInHand(InteractionHand.MAIN_HAND, item);
        BlockHitResult floor = new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false);
        item.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, floor));
        return level.getBlockState(pos);
    }

    // The renderer that the start registered for the block entity's type.
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> renderer(T blockEntity) {
        return ((BlockEntityRendererProvider<T>) EntityRenderersEvent.RegisterRenderers.RENDERERS.get(blockEntity.getType()))
                .create(new BlockEntityRendererProvider.Context());
    }
}
