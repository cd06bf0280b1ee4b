// Stand-in for the host's HolderLookup: registry lookups handed to datagen, codecs and saving.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface HolderLookup {
    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
    }

    interface RegistryLookup<T> {
        Optional<Holder.Reference<T>> get(ResourceKey<T> key);

        default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
        }
    }
}
