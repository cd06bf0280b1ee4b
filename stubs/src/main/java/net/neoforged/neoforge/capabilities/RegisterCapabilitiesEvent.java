// Stand-in for NeoForge's RegisterCapabilitiesEvent: records block entity capability providers in PROVIDERS (read by Level.getCapability).
package net.neoforged.neoforge.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public static final Map<BlockCapability<?, ?>, Map<BlockEntityType<?>, ICapabilityProvider<?, ?, ?>>> PROVIDERS = new LinkedHashMap<>();

    public RegisterCapabilitiesEvent() {
    }

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
                                                                  ICapabilityProvider<? super BE, C, T> provider) {
        // Registering a type again replaces its provider here; the real event keeps every provider
        // and tries them in order.
        PROVIDERS.computeIfAbsent(capability, key -> new LinkedHashMap<>()).put(type, provider);
    }
}
