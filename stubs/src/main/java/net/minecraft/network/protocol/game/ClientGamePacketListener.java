// Stand-in for the host's client game packet listener (only a type parameter here).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
