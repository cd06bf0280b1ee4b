/*
 * Outlines a miner block's working area as a line box whenever the block entity's range display
 * flag is set. The box is rebuilt each frame from the facing and three range bonuses, relative to
 * the block origin, on the side the block faces. getRenderBoundingBox enlarges the culling region
 * by the largest bonus so the box is not dropped early.
 */
package net.dortezo.modular_armory.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

public class ModularMinerBlockEntityRenderer implements BlockEntityRenderer<ModularMinerBlockEntity> {

    public ModularMinerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ModularMinerBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        // When the display flag is off there is no outline, and the culling box also stays at one
        // block.
        if (!pBlockEntity.getRangeDisplayState()) return;

        Direction facing = pBlockEntity.getFacing();
        int maxExtraWidth  = pBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_WIDTH_SLOT);
        int maxExtraHeight  = pBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_HEIGHT_SLOT);
        // The +1 makes the reach one block longer than the length bonus; for example, a bonus of 4
        // gives 5 blocks.
        int maxLength = 1 + pBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_LENGTH_SLOT);
        double minX = 0, minY = 0, minZ = 0;
        double maxX = 1, maxY = 1, maxZ = 1;

        int stepX = facing.getStepX();
        int stepY = facing.getStepY();
        int stepZ = facing.getStepZ();

        // Replaces the bounds on the facing axis only: facing down (stepY -1) with maxLength 2
        // yields Y -2..0, the two blocks below.
        if (stepX != 0) {
            minX = (stepX > 0) ? 1 : -maxLength;
            maxX = (stepX > 0) ? 1 + maxLength : 0;
        } else if (stepY != 0) {
            minY = (stepY > 0) ? 1 : -maxLength;
            maxY = (stepY > 0) ? 1 + maxLength : 0;
        } else if (stepZ != 0) {
            minZ = (stepZ > 0) ? 1 : -maxLength;
            maxZ = (stepZ > 0) ? 1 + maxLength : 0;
        }

        // Up and down facings spread width along X and height along Z; horizontal ones spread
        // width along the side axis and height along Y, by the bonus on each side.
        if (facing.getAxis() == Direction.Axis.Y) {
            minX -= maxExtraWidth; maxX += maxExtraWidth;
            minZ -= maxExtraHeight; maxZ += maxExtraHeight;
        } else {
            Direction right = facing.getClockWise();
            int rx = Math.abs(right.getStepX());
            // For east facing the clockwise side is south, giving rx 0 and rz 1, so width widens Z
            // only.
            int rz = Math.abs(right.getStepZ());

            minX -= rx * maxExtraWidth; maxX += rx * maxExtraWidth;
            minZ -= rz * maxExtraWidth; maxZ += rz * maxExtraWidth;
            minY -= maxExtraHeight; maxY += maxExtraHeight;
        }

        final AABB area = new AABB(minX, minY, minZ, maxX, maxY, maxZ);

        VertexConsumer vertexConsumer = pBufferSource.getBuffer(RenderType.lines());
        // The colour is given as red, green, blue and alpha floats between 0 and 1.
        LevelRenderer.renderLineBox(pPoseStack, vertexConsumer, area, 0.352F, 0.976F, 0.913F, 0.75F);
    }

    @Override
    public AABB getRenderBoundingBox(ModularMinerBlockEntity modularMinerBlockEntity) {
        AABB baseBox = new AABB(modularMinerBlockEntity.getBlockPos());
        if (!modularMinerBlockEntity.getRangeDisplayState()) {
            return baseBox;
        }
        int maxExtraWidth  = modularMinerBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_WIDTH_SLOT);
        int maxExtraHeight  = modularMinerBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_HEIGHT_SLOT);
        int maxLength = 1 + modularMinerBlockEntity.getRangeBonus(ModularMinerBlockEntity.RANGE_LENGTH_SLOT);
        // For example, width 3, height 1 and length bonus 0 give maxReach 3 and an inflation of 4
        // blocks in every direction around the block.
        int maxReach = Math.max(maxLength, Math.max(maxExtraWidth, maxExtraHeight));
        return baseBox.inflate(maxReach + 1);
    }

    @Override
    public boolean shouldRenderOffScreen(ModularMinerBlockEntity pBlockEntity) {
        return true;
    }

}
