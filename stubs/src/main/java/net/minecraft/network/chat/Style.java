// Stand-in for the host's text Style: a colour (rgb, or null) and the italic flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean italic) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(int rgb) {
        return new Style(rgb, italic);
    }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? new Style(format.getColor(), italic) : new Style(color, italic || format == ChatFormatting.ITALIC);
    }
}
