// Stand-in for the host's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }
}
