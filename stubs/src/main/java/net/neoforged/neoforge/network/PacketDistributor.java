// Stand-in for NeoForge's PacketDistributor: a client-to-server send is encoded, decoded and handled at once.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import java.util.concurrent.CompletableFuture;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.HANDLERS.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload: " + payload.type().id());
        deliver(registration, payload);
    }

    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.HOST);
        registration.codec().encode(buf, PacketDistributor.<T>cast(payload));
        T received = registration.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        // NeoForge sends the payload over the connection for the server to handle. Here the
        // handler runs at once on the calling thread, with the client's own player as the sender.
        Player player = Minecraft.getInstance().player;
        registration.handler().handle(received, new IPayloadContext() {
            public Player player() {
                return player;
            }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object payload) {
        return (T) payload;
    }
}
