// Stand-in for the host's TooltipFlag: whether advanced tooltips are shown.
package net.minecraft.world.item;

public interface TooltipFlag {
    enum Default implements TooltipFlag {
        NORMAL
    }
}
