// Stand-in for the host's DataProvider: one data generation step writing JSON files.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public interface DataProvider {
    Comparator<String> KEY_ORDER = Comparator.comparingInt((String k) -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    void run() throws IOException;

    /**
     * Takes only a path and always rewrites the file, whereas the game's saveStable writes through
     * a CachedOutput and returns a future.
     */
    static void saveStable(JsonElement json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json));
        Files.writeString(path, text + "\n", StandardCharsets.UTF_8);
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray out = new JsonArray();
            json.getAsJsonArray().forEach(e -> out.add(sorted(e)));
            return out;
        }
        if (!json.isJsonObject()) return json;
        JsonObject in = json.getAsJsonObject();
        List<String> keys = new ArrayList<>(in.keySet());
        keys.sort(KEY_ORDER);
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, sorted(in.get(k)));
        return out;
    }
}
