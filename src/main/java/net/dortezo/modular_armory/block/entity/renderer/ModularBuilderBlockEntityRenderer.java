/*
 * Draws a wireframe box over a builder block's working area while its range display is on. render
 * turns the facing and the width, height and length bonuses into a box in block-local coordinates
 * just past the facing side, then draws its edges. getRenderBoundingBox widens culling by the same
 * bonuses so the outline stays visible.
 */
package net.dortezo.modular_armory.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

public class ModularBuilderBlockEntityRenderer implements BlockEntityRenderer<ModularBuilderBlockEntity> {

    public ModularBuilderBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ModularBuilderBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        // With the display off nothing is drawn, and getRenderBoundingBox keeps the plain block
        // box.
        if (!pBlockEntity.getRangeDisplayState()) return;

        // Get all modifiers
        Direction facing = pBlockEntity.getFacing();
        int maxExtraWidth  = pBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_WIDTH_SLOT);
        int maxExtraHeight  = pBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_HEIGHT_SLOT);
        // One block plus the bonus, so with no length bonus the box covers the single block in
        // front.
        int maxLength = 1 + pBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_LENGTH_SLOT);
        double minX = 0, minY = 0, minZ = 0;
        double maxX = 1, maxY = 1, maxZ = 1;

        // Determine length based on facing
        int stepX = facing.getStepX();
        int stepY = facing.getStepY();
        int stepZ = facing.getStepZ();

        // Only the facing axis changes: maxLength 3 facing +X gives X 1..4, and facing -X gives X
        // -3..0, so the box starts at the block face and never includes the block.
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

        // Apply width and height
        if (facing.getAxis() == Direction.Axis.Y) {
            minX -= maxExtraWidth; maxX += maxExtraWidth;
            minZ -= maxExtraHeight; maxZ += maxExtraHeight;
        } else {
            Direction right = facing.getClockWise();
            // Absolute steps act as an axis mask: facing north, clockwise is east, so rx is 1, rz
            // is 0 and only X widens.
            int rx = Math.abs(right.getStepX());
            int rz = Math.abs(right.getStepZ());

            minX -= rx * maxExtraWidth; maxX += rx * maxExtraWidth;
            minZ -= rz * maxExtraWidth; maxZ += rz * maxExtraWidth;
            minY -= maxExtraHeight; maxY += maxExtraHeight;
        }

        final AABB area = new AABB(minX, minY, minZ, maxX, maxY, maxZ);

        VertexConsumer vertexConsumer = pBufferSource.getBuffer(RenderType.lines());
        LevelRenderer.renderLineBox(pPoseStack, vertexConsumer, area, 0.352F, 0.976F, 0.913F, 0.75F);
    }

    @Override
    public AABB getRenderBoundingBox(ModularBuilderBlockEntity modularBuilderBlockEntity) {
        AABB baseBox = new AABB(modularBuilderBlockEntity.getBlockPos());
        if (!modularBuilderBlockEntity.getRangeDisplayState()) {
            return baseBox;
        }
        int maxExtraWidth  = modularBuilderBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_WIDTH_SLOT);
        int maxExtraHeight  = modularBuilderBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_HEIGHT_SLOT);
        int maxLength = 1 + modularBuilderBlockEntity.getRangeBonus(ModularBuilderBlockEntity.RANGE_LENGTH_SLOT);
        // Inflating the block by the largest extent plus one covers the drawn box on every side;
        // with no bonuses that is 2, which gives a 5-block cube.
        int maxReach = Math.max(maxLength, Math.max(maxExtraWidth, maxExtraHeight));
        return baseBox.inflate(maxReach + 1);
    }

    @Override
    public boolean shouldRenderOffScreen(ModularBuilderBlockEntity pBlockEntity) {
        return true;
    }

}
