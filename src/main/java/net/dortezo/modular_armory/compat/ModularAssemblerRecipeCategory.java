/*
 * Presents modular assembler recipes in JEI as one input slot and one output slot on a cropped
 * background. setRecipe shows every item the recipe's input accepts, each at the quantity the
 * recipe consumes, with the recipe result as the output.
 */
package net.dortezo.modular_armory.compat;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.recipe.ModularAssemblerRecipe;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ModularAssemblerRecipeCategory implements IRecipeCategory<ModularAssemblerRecipe> {

    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "modular_assembler");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/modular_assembler/modular_assembler_jei_gui.png");

    /**
     * The recipe type pairs the category UID with the recipe class; the plugin registers recipes
     * and the catalyst against this constant.
     */
    public static final RecipeType<ModularAssemblerRecipe> MODULAR_ASSEMBLER_RECIPE_RECIPE_TYPE = new RecipeType<>(ModularAssemblerRecipeCategory.UID, ModularAssemblerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public ModularAssemblerRecipeCategory (IGuiHelper helper) {
        // An 80 by 34 region starting at (49, 25) of the JEI texture.
        this.background = helper.createDrawable(TEXTURE, 49, 25, 80, 34);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.MODULAR_ASSEMBLER.get()));
    }

    @Override
    public RecipeType<ModularAssemblerRecipe> getRecipeType() {
        return MODULAR_ASSEMBLER_RECIPE_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.mattsmodulararmory.modular_assembler");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public @Nullable IDrawable getBackground() {
        return background;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder layoutBuilder, ModularAssemblerRecipe modularAssemblerRecipe, IFocusGroup focusGroup) {
        // The required count comes from the recipe, not the ingredient, so it is set on each
        // displayed stack.
        final int amount = modularAssemblerRecipe.amount();

        final List<ItemStack> inputsWithAmount =
                Arrays.stream(modularAssemblerRecipe.inputItem().getItems())
                        .map(itemStack -> {
                            // Copying leaves the ingredient's own stacks untouched when the count
                            // is set; for example, an amount of 4 makes every alternative show as
                            // a stack of 4.
                            ItemStack copy = itemStack.copy();
                            copy.setCount(amount);
                            return copy;
                        })
                        .toList();

        // All alternatives go into one slot, which JEI cycles through.
        layoutBuilder.addSlot(RecipeIngredientRole.INPUT, 5, 9)
                .addIngredients(VanillaTypes.ITEM_STACK, inputsWithAmount);

        // The output slot sits at (55, 9), level with the input.
        layoutBuilder.addSlot(RecipeIngredientRole.OUTPUT, 55, 9)
                .addItemStack(modularAssemblerRecipe.getResultItem(null));
    }

}
