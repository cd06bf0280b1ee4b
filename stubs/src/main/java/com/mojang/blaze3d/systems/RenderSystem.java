// Stand-in for the host's RenderSystem: nothing is rendered, so every call is a no-op.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static void setShader(Supplier<?> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
