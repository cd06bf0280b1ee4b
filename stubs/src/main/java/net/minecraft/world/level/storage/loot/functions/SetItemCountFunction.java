// Stand-in for the host's SetItemCountFunction: sets a drop's count, written as JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class SetItemCountFunction {
    private final UniformGenerator count;

    private SetItemCountFunction(UniformGenerator count) {
        this.count = count;
    }

    /**
     * Returns the function itself, not a builder as the real setCount does, and takes only a
     * uniform range.
     */
    public static SetItemCountFunction setCount(UniformGenerator count) {
        return new SetItemCountFunction(count);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:set_count");
        json.addProperty("add", false);
        json.add("count", count.toJson());
        return json;
    }
}
