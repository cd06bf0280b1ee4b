// Stand-in for the host's LootItem: a loot entry dropping one item, built as JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;

public class LootItem {
    public static Builder lootTableItem(ItemLike item) {
        return new Builder(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
    }

    public static class Builder {
        private final String name;
        private final JsonArray functions = new JsonArray();
        private final JsonArray conditions = new JsonArray();

        Builder(String name) {
            this.name = name;
        }

        /**
         * The function is taken and turned straight into JSON; in the real game setCount returns a
         * builder, and apply takes that builder.
         */
        public Builder apply(SetItemCountFunction function) {
            return apply(function.toJson());
        }

        public Builder apply(JsonObject function) {
            functions.add(function);
            return this;
        }

        /**
         * Takes raw JSON here; the real when takes a loot condition builder.
         */
        public Builder when(JsonObject condition) {
            conditions.add(condition);
            return this;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:item");
            if (!conditions.isEmpty()) json.add("conditions", conditions);
            if (!functions.isEmpty()) json.add("functions", functions);
            json.addProperty("name", name);
            return json;
        }
    }
}
