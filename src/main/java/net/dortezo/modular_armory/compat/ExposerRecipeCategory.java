/*
 * Describes to JEI how an exposer recipe is shown. The constructor prepares a background cut from
 * the exposer texture, the block icon and an animated arrow. setRecipe lays out the main input,
 * the surrounding blocks and the output, and draw adds a label, the processing time in seconds and
 * the arrow on top. The static recipe type ties this category to the recipes the plugin registers.
 */
package net.dortezo.modular_armory.compat;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.recipe.ExposerRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

public class ExposerRecipeCategory implements IRecipeCategory<ExposerRecipe> {

    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "exposer");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/exposer/exposer_gui.png");

    public static final RecipeType<ExposerRecipe> EXPOSER_RECIPE_RECIPE_TYPE = new RecipeType<>(ExposerRecipeCategory.UID, ExposerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    private final IDrawableAnimated animatedArrow;

    public ExposerRecipeCategory (IGuiHelper helper) {
        // A 120 by 60 region starting at (10, 10) of the texture.
        this.background = helper.createDrawable(TEXTURE, 10, 10, 120, 60);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.EXPOSER.get()));
        // The arrow fills over 80 ticks.
        this.animatedArrow = helper.createAnimatedRecipeArrow(80);
    }

    @Override
    public RecipeType<ExposerRecipe> getRecipeType() {
        return EXPOSER_RECIPE_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.mattsmodulararmory.exposer");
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
    public void draw(ExposerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        Component text = Component.translatable("container.mattsmodulararmory.exposer.adjacent");
        // 4210752 is 0x404040 in decimal, passed as the text colour; false turns off the text
        // shadow.
        graphics.drawString(Minecraft.getInstance().font, text, 0, 0, 4210752, false);

        // The time is treated as ticks at 20 per second, and integer division truncates, so 90
        // ticks shows as 4s.
        final int recipeTime = recipe.getTime() / 20;
        Component text2 = Component.literal(String.valueOf(recipeTime) + "s");
        graphics.drawString(Minecraft.getInstance().font, text2, 64, 45, 4210752, false);

        animatedArrow.draw(graphics, 64, 25);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder layoutBuilder, ExposerRecipe exposerRecipe, IFocusGroup focusGroup) {

        // The first recipe ingredient is the item being processed, placed between the surroundings
        // and the output; the ingredient list must not be empty.
        layoutBuilder.addSlot(RecipeIngredientRole.INPUT, 44, 24)
                .addIngredients(exposerRecipe.getIngredients().get(0));

        int x = 0;
        int y = 0;

        // Surroundings fill columns of three from the top left, so the fourth entry goes to x 1, y
        // 0, which is position (16, 10).
        for(ItemStack ingredient : exposerRecipe.getSurroundings()) {
            IRecipeSlotBuilder slot = layoutBuilder.addSlot(RecipeIngredientRole.INPUT, 16*x, 16*y+10);

            // Water and lava buckets are shown as the fluids themselves rather than as bucket
            // items.
            if (ingredient.is(Items.WATER_BUCKET)) {
                slot.addFluidStack(Fluids.WATER);
            } else if(ingredient.is(Items.LAVA_BUCKET)) {
                slot.addFluidStack(Fluids.LAVA);
            } else {
                slot.addItemStack(ingredient);
            }

            y++;
            if(y > 2) {
                x++;
                y=0;
            }
        }

        layoutBuilder.addSlot(RecipeIngredientRole.OUTPUT, 94, 24)
                .addItemStack(exposerRecipe.getResultItem(null));
    }

}
