// Stand-in for NeoForge's payload handler callback.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
