// Stand-in for the host's text Style: a colour and the italic flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Objects;

public final class Style {
    public static final Style EMPTY = new Style(null, false);

    private final Integer color;
    private final boolean italic;

    private Style(Integer color, boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public Integer getColor() {
        return color;
    }

    public boolean isItalic() {
        return italic;
    }

    public Style withColor(int rgb) {
        return new Style(rgb, italic);
    }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? new Style(format.getColor(), italic) : new Style(color, italic || format == ChatFormatting.ITALIC);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && s.italic == italic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, italic);
    }
}
