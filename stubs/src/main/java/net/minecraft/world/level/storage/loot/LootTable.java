// Stand-in for the host's LootTable: only its builder, which datagen writes as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class LootTable {
    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final JsonArray pools = new JsonArray();

        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        public JsonObject toJson(String randomSequence) {
            JsonObject json = new JsonObject();
            // The type is always "minecraft:block" here, whatever the table; the real builder
            // takes its type from setParamSet.
            json.addProperty("type", "minecraft:block");
            json.add("pools", pools);
            json.addProperty("random_sequence", randomSequence);
            return json;
        }
    }
}
