// Stand-in for NeoForge's payload registrar; registrations are kept in HANDLERS by payload type id.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayloadRegistrar {
    /**
     * NeoForge's registrar has no such public map; here each playToServer call lands in this
     * shared static map, keyed by payload id, in insertion order.
     */
    public static final Map<ResourceLocation, Registration<?>> HANDLERS = new LinkedHashMap<>();

    public record Registration<T extends CustomPacketPayload>(String version, CustomPacketPayload.Type<T> type,
                                                              StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                              IPayloadHandler<T> handler) {
    }

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (HANDLERS.putIfAbsent(type.id(), new Registration<>(version, type, codec, handler)) != null)
            throw new IllegalStateException("Payload registered twice: " + type.id());
        return this;
    }
}
