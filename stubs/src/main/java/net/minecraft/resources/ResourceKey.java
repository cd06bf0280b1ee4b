// Stand-in for the host's ResourceKey: a registry name plus an entry name.
package net.minecraft.resources;

import net.minecraft.core.Registry;

import java.util.Objects;

public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /**
     * Each call builds a new key, compared by value; the host interns keys, one instance per pair.
     */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public ResourceLocation location() {
        return location;
    }

    public ResourceLocation registry() {
        return registry;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && registry.equals(k.registry) && location.equals(k.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
