// Stand-in for the host's Minecraft client: the client player, level, font, game mode, connection and item renderer.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * Typed Player and Level here, where the host client uses LocalPlayer and ClientLevel; both
     * start null.
     */
    public Player player;
    public Level level;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    private final ClientPacketListener connection = new ClientPacketListener();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
