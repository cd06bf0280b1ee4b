// Stand-in for NeoForge's DeferredHolder: a named registry entry, readable once registered.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Optional;
import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T value() {
        if (value == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRIES.get(key.registry());
            R found = registry == null ? null : registry.get(key.location());
            // An unbound entry throws IllegalStateException here, where NeoForge's holder throws
            // NullPointerException.
            if (found == null) throw new IllegalStateException("Registry entry not present: " + key.location());
            value = (T) found;
        }
        return value;
    }

    @Override
    public T get() {
        return value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> h && key.equals(h.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
