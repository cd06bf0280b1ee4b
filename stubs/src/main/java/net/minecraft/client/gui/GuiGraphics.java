// Stand-in for the host's GuiGraphics: nothing is drawn, each call is recorded in a public list.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public record TooltipCall(String text, ItemStack stack, int x, int y) {
    }

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<TooltipCall> tooltips = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    /**
     * The texture size arguments are dropped here, while the real method uses them to scale u and
     * v.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text.getString(), x, y, color));
        // The returned end position assumes six pixels per character, while the real GuiGraphics
        // measures the text with the font.
        return x + text.getString().length() * 6;
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        tooltips.add(new TooltipCall(text.getString(), ItemStack.EMPTY, x, y));
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        tooltips.add(new TooltipCall(stack.getHoverName().getString(), stack, x, y));
    }
}
