// Stand-in for the host's SmeltingRecipe: one ingredient smelts into a result, giving experience.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;

    /**
     * No group, category or cooking time, unlike the game's recipe.
     */
    public SmeltingRecipe(Ingredient ingredient, ItemStack result, float experience) {
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    public float getExperience() {
        return experience;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // Returns null here, while the game returns its smelting recipe serializer.
        return null;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.SMELTING;
    }
}
