// Stand-in for NeoForge's AnvilUpdateEvent: posted when the anvil inputs change; cancelling leaves no result.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, long cost, Player player) {
        this.left = left;
        this.right = right;
    }

    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    /**
     * Always empty, with no setter; the real event returns whatever output a listener set.
     */
    public ItemStack getOutput() { return ItemStack.EMPTY; }
}
