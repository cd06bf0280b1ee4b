package net.dortezo.modular_armory;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import stubs.Main;

import java.util.UUID;

/**
 * Starts the mod on the host stand-in once, then gives each test a fresh server level with a
 * player standing in it, who is also the client's player.
 */
public final class TestHost {
    public static ServerLevel level;
    public static ServerPlayer player;

    public static void start() {
        Main.load();
        level = new ServerLevel();
        player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "tester"));
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
    }
}
