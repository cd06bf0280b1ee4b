// Stand-in for JEI's IJeiGrindstoneRecipe.
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IJeiGrindstoneRecipe {
    List<ItemStack> getTopInputs();
}
