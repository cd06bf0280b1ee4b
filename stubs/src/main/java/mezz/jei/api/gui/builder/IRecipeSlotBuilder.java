// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack stack);

    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients);

    IRecipeSlotBuilder addFluidStack(Fluid fluid);
}
