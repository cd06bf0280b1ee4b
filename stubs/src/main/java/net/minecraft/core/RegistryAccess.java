// Stand-in for the host's RegistryAccess: the single host-wide view over BuiltInRegistries.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;


public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess HOST = new RegistryAccess();

    private RegistryAccess() {
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.byKey(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return registry;
    }

    @Override
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = registryOrThrow(key);
        // This lookup only finds holders by key; the host's lookup also lists elements and tags.
        return registry::getHolder;
    }
}
