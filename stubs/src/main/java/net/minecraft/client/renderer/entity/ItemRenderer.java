// Stand-in for the host's ItemRenderer: items are recorded in DRAWN with a copy of their pose instead of drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public static final List<Drawn> DRAWN = new ArrayList<>();

    public record Drawn(ItemStack stack, Matrix4f pose) {
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
        DRAWN.add(new Drawn(stack, new Matrix4f(poseStack.pose())));
    }
}
