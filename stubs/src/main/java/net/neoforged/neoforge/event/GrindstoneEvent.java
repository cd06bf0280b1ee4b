// Stand-in for NeoForge's GrindstoneEvent: posted when grindstone inputs change; cancelling OnPlaceItem leaves no result.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class GrindstoneEvent extends Event {
    private final ItemStack top;
    private final ItemStack bottom;

    /**
     * xp is dropped; the real event keeps it and lets listeners read and change it.
     */
    protected GrindstoneEvent(ItemStack top, ItemStack bottom, int xp) {
        this.top = top;
        this.bottom = bottom;
    }

    public ItemStack getTopItem() { return top; }
    public ItemStack getBottomItem() { return bottom; }

    public static class OnPlaceItem extends GrindstoneEvent implements ICancellableEvent {
        public OnPlaceItem(ItemStack top, ItemStack bottom, int xp) {
            super(top, bottom, xp);
        }
    }
}
