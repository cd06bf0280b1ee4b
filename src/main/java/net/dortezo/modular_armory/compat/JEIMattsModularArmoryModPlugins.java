/*
 * Connects the mod to JEI. It registers the exposer and modular assembler categories, loads their
 * recipes from the client's recipe manager, and marks each block as the catalyst for its category.
 * It also adds a clickable area on the exposer screen that opens its recipes and lets items be
 * dragged from JEI into the filter screen's ghost slots. Once the runtime is up, it hides
 * grindstone recipes whose top input is a modular item.
 */
package net.dortezo.modular_armory.compat;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.network.SetGhostSlotPayload;
import net.dortezo.modular_armory.recipe.ExposerRecipe;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.recipe.ModularAssemblerRecipe;
import net.dortezo.modular_armory.screen.custom.ExposerScreen;
import net.dortezo.modular_armory.screen.custom.FilterScreen;
import net.dortezo.modular_armory.screen.custom.helpers.GhostSlot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.network.PacketDistributor;

@JeiPlugin
public class JEIMattsModularArmoryModPlugins implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "jei_plugin");
    }

    /**
     * Each category's constructor builds its drawables from JEI's GUI helper here.
     */
    public void registerCategories(IRecipeCategoryRegistration registration) {

        registration.addRecipeCategories(new ExposerRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new ModularAssemblerRecipeCategory(registration.getJeiHelpers().getGuiHelper()));

    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes come from the connection's recipe manager, so with no connection nothing is
        // registered.
        if (Minecraft.getInstance().getConnection() == null) return;

        RecipeManager recipeManager = Minecraft.getInstance().getConnection().getRecipeManager();
        // RecipeHolder::value unwraps each holder to the bare recipe object that the categories
        // take.
        List<ExposerRecipe> exposerRecipes = recipeManager.getAllRecipesFor(ModRecipes.EXPOSER_TYPE.get())
                .stream()
                .map(RecipeHolder::value)
                .toList();

        List<ModularAssemblerRecipe> modularAssemblerRecipes = recipeManager.getAllRecipesFor(ModRecipes.MODULAR_ASSEMBLER_TYPE.get())
                .stream()
                .map(RecipeHolder::value)
                .toList();

        registration.addRecipes(ExposerRecipeCategory.EXPOSER_RECIPE_RECIPE_TYPE, exposerRecipes);
        registration.addRecipes(ModularAssemblerRecipeCategory.MODULAR_ASSEMBLER_RECIPE_RECIPE_TYPE, modularAssemblerRecipes);

    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // A 25 by 20 hotspot at (70, 30), relative to the screen's GUI area, opens the exposer
        // recipes when clicked.
        registration.addRecipeClickArea(ExposerScreen.class, 70, 30, 25, 20,
                ExposerRecipeCategory.EXPOSER_RECIPE_RECIPE_TYPE);

        registration.addGhostIngredientHandler(FilterScreen.class, new IGhostIngredientHandler<>() {
            @Override
            public <I> List<Target<I>> getTargetsTyped(FilterScreen gui, ITypedIngredient<I> ingredient, boolean doPart) {
                List<Target<I>> targets = new ArrayList<>();

                // Prefers getItemStack and falls back to the older typed lookup; a non-item
                // ingredient ends up as ItemStack.EMPTY.
                @SuppressWarnings("removal")
                ItemStack toInject = ingredient.getItemStack().orElseGet(() -> ingredient.getIngredient(VanillaTypes.ITEM_STACK).orElse(ItemStack.EMPTY));

                // Anything that is not an item, such as a fluid, offers no drop targets.
                if (toInject.isEmpty()) return targets;

                // Only GhostSlot entries become targets. Slot coordinates are relative to the
                // menu, so the screen's left and top offsets are added to get the 16 by 16 drop
                // area.
                for (Slot menuSlot : gui.getMenu().slots) {

                    if (menuSlot instanceof GhostSlot ghost) {
                        int sx = gui.getGuiLeft() + menuSlot.x;
                        int sy = gui.getGuiTop() + menuSlot.y;

                        Rect2i area = new Rect2i(sx, sy, 16, 16);

                        targets.add(new Target<I>() {
                            @Override
                            public Rect2i getArea() { return area; }

                            @Override
                            public void accept(I ingr) {
                                // The stack captured when the targets were built is used, not the
                                // accepted value. The slot is updated on the client at once, and
                                // the same slot index and stack are sent to the server.
                                ghost.handleGhostClick(toInject);

                                PacketDistributor.sendToServer(new SetGhostSlotPayload(menuSlot.index, toInject));
                            }
                        });
                    }
                }
                return targets;
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Showing each block's item as a catalyst links it to its category, so looking up the
        // block's uses lists these recipes.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.EXPOSER.get().asItem()), ExposerRecipeCategory.EXPOSER_RECIPE_RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.MODULAR_ASSEMBLER.get().asItem()), ModularAssemblerRecipeCategory.MODULAR_ASSEMBLER_RECIPE_RECIPE_TYPE);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        IRecipeManager recipeManager = jeiRuntime.getRecipeManager();

        // Builds a lookup over all grindstone recipes and keeps those with any modular item among
        // the top inputs.
        List<IJeiGrindstoneRecipe> grindstoneToHide = recipeManager.createRecipeLookup(RecipeTypes.GRINDSTONE)
                .get()
                .filter(recipe -> {
                    for (ItemStack ing : recipe.getTopInputs()) {
                        if (ing.getItem() instanceof ModularItemInterface) {
                            return true;
                        }
                    }
                    return false;
                })
                .toList();

        if (!grindstoneToHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.GRINDSTONE, grindstoneToHide);
        }
    }

}
