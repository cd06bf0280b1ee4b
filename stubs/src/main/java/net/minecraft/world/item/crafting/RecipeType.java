// Stand-in for the host's RecipeType: a registered kind of recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Only smelting here; the game also declares crafting, blasting and others.
     */
    RecipeType<SmeltingRecipe> SMELTING = register("smelting");

    static <T extends Recipe<?>> RecipeType<T> register(String name) {
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
        BuiltInRegistries.RECIPE_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}
