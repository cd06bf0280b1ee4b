// Stand-in for the host's PoseStack: a stack of joml matrices that translate, scale and mulPose multiply.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public Matrix4f pose() {
        return poses.peek();
    }

    public void pushPose() {
        poses.push(new Matrix4f(pose()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        pose().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        pose().rotate(rotation);
    }
}
