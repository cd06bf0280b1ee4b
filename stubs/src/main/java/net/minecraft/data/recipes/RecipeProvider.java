// Stand-in for the host's RecipeProvider: writes each built recipe to data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    /**
     * Only recipe files are written here, while the game's provider also writes an unlock
     * advancement built from each recipe's criteria.
     */
    @Override
    public void run() throws IOException {
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        buildRecipes((id, json) -> {
            if (recipes.putIfAbsent(id, json) != null) throw new IllegalStateException("Duplicate recipe " + id);
        });
        for (Map.Entry<ResourceLocation, JsonObject> e : recipes.entrySet()) {
            ResourceLocation id = e.getKey();
            DataProvider.saveStable(e.getValue(), output.getOutputFolder().resolve("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json"));
        }
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    protected static String getHasName(ItemLike item) {
        return "has_" + getItemName(item);
    }

    protected static String getItemName(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    protected static String getConversionRecipeName(ItemLike result, ItemLike ingredient) {
        return getItemName(result) + "_from_" + getItemName(ingredient);
    }
}
