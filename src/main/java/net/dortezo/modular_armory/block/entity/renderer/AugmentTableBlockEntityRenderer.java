package net.dortezo.modular_armory.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dortezo.modular_armory.block.entity.custom.AugmentTableBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the modular item in the augment table's slot 0 spinning just above the table's top.
 */
public class AugmentTableBlockEntityRenderer implements BlockEntityRenderer<AugmentTableBlockEntity> {

    public AugmentTableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(AugmentTableBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        ItemStack stack = pBlockEntity.inventory.getStackInSlot(0);
        // An empty table shows nothing.
        if (stack.isEmpty()) return;

        pPoseStack.pushPose();
        // Centred over the block, at half size, so the item clears the top face.
        pPoseStack.translate(0.5f, 1.15f, 0.5f);
        pPoseStack.scale(0.5f, 0.5f, 0.5f);
        // One step of the spin per frame drawn.
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pBlockEntity.getRenderingRotation()));

        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.FIXED, pPackedLight, pPackedOverlay,
                pPoseStack, pBufferSource, pBlockEntity.getLevel(), 1);
        pPoseStack.popPose();
    }

}
