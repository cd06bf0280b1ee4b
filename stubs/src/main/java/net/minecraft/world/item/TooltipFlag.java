// Stand-in for the host's TooltipFlag: whether advanced tooltips are shown.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    enum Default implements TooltipFlag {
        NORMAL, ADVANCED;

        @Override
        public boolean isAdvanced() {
            return this == ADVANCED;
        }
    }
}
