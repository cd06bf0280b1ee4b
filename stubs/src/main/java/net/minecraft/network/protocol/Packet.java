// Stand-in for the host's network Packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
