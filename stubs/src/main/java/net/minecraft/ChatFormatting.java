// Stand-in for the host's ChatFormatting: text colours and formats.
package net.minecraft;

/**
 * Holds only a subset of the host's colours and formats.
 */
public enum ChatFormatting {
    DARK_RED(0xAA0000),
    DARK_AQUA(0x00AAAA),
    GRAY(0xAAAAAA),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public boolean isColor() {
        return color != null;
    }

    public Integer getColor() {
        return color;
    }
}
