// Stand-in for the host's ClientPacketListener: the client connection's recipe manager.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import stubs.Host;

public class ClientPacketListener {
    public RecipeManager getRecipeManager() {
        return Host.RECIPES;
    }
}
