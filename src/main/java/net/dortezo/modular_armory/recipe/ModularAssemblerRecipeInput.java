/*
 * Wraps one item stack as a recipe input of size one; getItem returns that stack whatever index is
 * passed.
 */
package net.dortezo.modular_armory.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record ModularAssemblerRecipeInput(ItemStack input) implements RecipeInput {
    @Override
    public ItemStack getItem(int pIndex) {
        return this.input;
    }

    @Override
    public int size() {
        return 1;
    }
}
