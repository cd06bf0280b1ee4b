// Stand-in for the host's MultiPlayerGameMode: menu button clicks reach the open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        Player player = minecraft.player;
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            // This calls the menu directly on this side, while the real method sends a
            // button-click packet to the server.
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
