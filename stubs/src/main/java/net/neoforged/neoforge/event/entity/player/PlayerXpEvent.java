// Stand-in for NeoForge's PlayerXpEvent: XpChange is posted before a player gains experience points.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerXpEvent extends Event {
    private final Player player;

    protected PlayerXpEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() { return player; }

    public static class XpChange extends PlayerXpEvent implements ICancellableEvent {
        private int amount;

        public XpChange(Player player, int amount) {
            super(player);
            this.amount = amount;
        }

        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
    }
}
