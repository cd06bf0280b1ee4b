// Stand-in for the host's TagsProvider: collects tag members and writes data/<ns>/tags/<kind>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey) {
        this.output = output;
        this.registryKey = registryKey;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(RegistryAccess.HOST.registryOrThrow(registryKey), builders.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    /**
     * Completes at once and reads builders live, so it sees tags only once run has filled them;
     * the game's future completes only after run.
     */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return CompletableFuture.completedFuture(builders::containsKey);
    }

    @Override
    public void run() throws IOException {
        builders.clear();
        addTags(RegistryAccess.HOST);
        // Only the registry's path names the folder, while the game puts tags of a registry
        // outside the minecraft namespace under tags/<namespace>/<path>.
        String kind = registryKey.location().getPath();
        for (Map.Entry<TagKey<T>, List<String>> e : builders.entrySet()) {
            ResourceLocation id = e.getKey().location();
            JsonArray values = new JsonArray();
            e.getValue().forEach(values::add);
            JsonObject json = new JsonObject();
            json.add("values", values);
            Path path = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/tags/" + kind + "/" + id.getPath() + ".json");
            DataProvider.saveStable(json, path);
        }
    }

    public interface TagLookup<T> {
        boolean contains(TagKey<T> tag);
    }

    public static class TagAppender<T> {
        private final Registry<T> registry;
        private final List<String> values;

        TagAppender(Registry<T> registry, List<String> values) {
            this.registry = registry;
            this.values = values;
        }

        public TagAppender<T> add(T value) {
            ResourceLocation id = registry.getKey(value);
            if (id == null) throw new IllegalStateException("Unregistered tag member: " + value);
            values.add(id.toString());
            return this;
        }
    }
}
