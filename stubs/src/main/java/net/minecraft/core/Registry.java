// Stand-in for the host's Registry: an insertion-ordered name<->value map with tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return new Holder.Reference<>(registry, ResourceKey.create(registry.key, id), registry.register(id, value));
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    public Set<T> getTag(TagKey<T> tag) {
        // An unknown tag gets a new empty set that is stored and can be filled, while the real
        // lookup gives an empty Optional for an unbound tag.
        return tags.computeIfAbsent(tag, t -> new LinkedHashSet<>());
    }

    public Map<TagKey<T>, Set<T>> tags() {
        return tags;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        T value = byId.get(id);
        // A new Reference is made on each call and compared by key, while the real registry hands
        // back the one Reference it keeps per entry.
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(this, ResourceKey.create(key, id), value));
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return getHolder(key.location());
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location()));
    }
}
