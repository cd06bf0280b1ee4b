// Stand-in for the host's UniformGenerator: a uniform number range, written as JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonObject;

public record UniformGenerator(float min, float max) {
    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.addProperty("min", min);
        json.addProperty("max", max);
        return json;
    }
}
