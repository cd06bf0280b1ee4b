// Stand-in for the host's RecipeBuilder: the save steps shared by the crafting recipe builders.
package net.minecraft.data.recipes;

import com.google.gson.JsonElement;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface RecipeBuilder {
    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    default void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(getResult()));
    }

    default void save(RecipeOutput output, String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        if (location.equals(BuiltInRegistries.ITEM.getKey(getResult())))
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        save(output, location);
    }

    /**
     * These helpers are not in the host's RecipeBuilder, and the host's encodeStart also takes a
     * DynamicOps such as JsonOps.
     */
    static JsonElement ingredient(Ingredient ingredient) {
        return Ingredient.CODEC_NONEMPTY.encodeStart(ingredient).getOrThrow();
    }

    static JsonElement result(Item item, int count) {
        return ItemStack.CODEC.encodeStart(new ItemStack(item, count)).getOrThrow();
    }
}
