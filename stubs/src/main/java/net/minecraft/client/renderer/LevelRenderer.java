// Stand-in for the host's LevelRenderer: line boxes are recorded in LINE_BOXES instead of drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static final List<AABB> LINE_BOXES = new ArrayList<>();

    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        LINE_BOXES.add(box);
    }
}
