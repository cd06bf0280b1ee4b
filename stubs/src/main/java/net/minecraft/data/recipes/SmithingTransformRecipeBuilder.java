// Stand-in for the host's SmithingTransformRecipeBuilder: builds a minecraft:smithing_transform recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmithingTransformRecipeBuilder {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final Item result;
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    private SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, Item result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    /**
     * The category is dropped because this stub writes no advancement; in the game it only picks
     * the folder of the unlock advancement.
     */
    public static SmithingTransformRecipeBuilder smithing(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, result);
    }

    public SmithingTransformRecipeBuilder unlocks(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output, String id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:smithing_transform");
        json.add("template", RecipeBuilder.ingredient(template));
        json.add("base", RecipeBuilder.ingredient(base));
        json.add("addition", RecipeBuilder.ingredient(addition));
        json.add("result", RecipeBuilder.result(result, 1));
        output.accept(ResourceLocation.parse(id), json);
    }
}
