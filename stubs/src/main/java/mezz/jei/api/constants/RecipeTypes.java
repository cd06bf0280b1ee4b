// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only GRINDSTONE of JEI's many recipe types.
 */
public final class RecipeTypes {
    public static final RecipeType<IJeiGrindstoneRecipe> GRINDSTONE =
            new RecipeType<>(ResourceLocation.withDefaultNamespace("grindstone"), IJeiGrindstoneRecipe.class);
}
