// Stand-in for the JEI runtime: runs the plugins' register methods and records what they register.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public final class Jei {
    public record ClickArea(Class<?> screenClass, Rect2i area, List<RecipeType<?>> recipeTypes) {
    }

    public record Layout(RecipeType<?> recipeType, Object recipe, List<SlotLayout> slots) implements IRecipeSlotsView {
    }

    public static final class SlotLayout implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> items = new ArrayList<>();
        public final List<Fluid> fluids = new ArrayList<>();

        SlotLayout(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            items.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            items.addAll(Arrays.asList(ingredient.getItems()));
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) {
            items.addAll((List<ItemStack>) ingredients);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addFluidStack(Fluid fluid) {
            fluids.add(fluid);
            return this;
        }
    }

    public record Drawable(ResourceLocation texture, int u, int v, int width, int height) implements IDrawableAnimated {
        @Override
        public void draw(GuiGraphics guiGraphics, int x, int y) {
            guiGraphics.blit(texture, x, y, u, v, width, height);
        }
    }

    public record GrindstoneRecipe(List<ItemStack> top) implements IJeiGrindstoneRecipe {
        @Override
        public List<ItemStack> getTopInputs() {
            return top;
        }
    }

    public static final List<IRecipeCategory<?>> CATEGORIES = new ArrayList<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<ItemStack>> CATALYSTS = new LinkedHashMap<>();
    public static final List<ClickArea> CLICK_AREAS = new ArrayList<>();
    public static final Map<Class<?>, IGhostIngredientHandler<?>> GHOST_HANDLERS = new LinkedHashMap<>();
    public static final List<Layout> LAYOUTS = new ArrayList<>();
    public static final List<IJeiGrindstoneRecipe> GRINDSTONE = new ArrayList<>();
    public static final Map<RecipeType<?>, List<Object>> HIDDEN = new LinkedHashMap<>();

    private static final ResourceLocation ARROW = ResourceLocation.fromNamespaceAndPath("jei", "textures/gui/recipe_arrow.png");

    private static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        @Override
        public Drawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
            return new Drawable(texture, u, v, width, height);
        }

        @Override
        public <V> Drawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            // Gives a 16 by 16 drawable with a null texture, and its draw blits that null texture,
            // whereas JEI's drawable renders the given ingredient itself.
            return new Drawable(null, 0, 0, 16, 16);
        }

        @Override
        public Drawable createAnimatedRecipeArrow(int ticksPerCycle) {
            // The tick count is ignored and the arrow is one still 24 by 17 blit, whereas JEI's
            // arrow animates over that many ticks.
            return new Drawable(ARROW, 0, 0, 24, 17);
        }
    };

    public static final IRecipeManager RECIPE_MANAGER = new IRecipeManager() {
        @Override
        @SuppressWarnings("unchecked")
        public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType) {
            List<Object> all = recipeType == RecipeTypes.GRINDSTONE ? new ArrayList<>(GRINDSTONE)
                    : RECIPES.getOrDefault(recipeType, List.of());
            List<Object> hidden = HIDDEN.getOrDefault(recipeType, List.of());
            return () -> all.stream().filter(recipe -> !hidden.contains(recipe)).map(recipe -> (R) recipe);
        }

        @Override
        public <T> void hideRecipes(RecipeType<T> recipeType, Collection<T> recipes) {
            HIDDEN.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
        }
    };

    public static <T> ITypedIngredient<T> ingredient(IIngredientType<T> type, T value) {
        return new ITypedIngredient<>() {
            @Override
            public IIngredientType<T> getType() {
                return type;
            }

            @Override
            public T getIngredient() {
                return value;
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void load(List<IModPlugin> plugins) {
        CATEGORIES.clear();
        RECIPES.clear();
        CATALYSTS.clear();
        CLICK_AREAS.clear();
        GHOST_HANDLERS.clear();
        LAYOUTS.clear();
        GRINDSTONE.clear();
        HIDDEN.clear();
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack repaired = new ItemStack(item);
            if (repaired.getMaxDamage() <= 0) continue;
            ItemStack damaged = repaired.copy();
            damaged.setDamageValue(repaired.getMaxDamage() / 2);
            GRINDSTONE.add(new GrindstoneRecipe(List.of(damaged)));
        }

        IJeiHelpers helpers = () -> GUI_HELPER;
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... added) {
                CATEGORIES.addAll(List.of(added));
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return helpers;
            }
        };
        IRecipeRegistration recipes = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
                RECIPES.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
            }
        };
        IRecipeCatalystRegistration catalysts = (catalyst, recipeTypes) -> {
            for (RecipeType<?> type : recipeTypes) {
                CATALYSTS.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
            }
        };
        IGuiHandlerRegistration guiHandlers = new IGuiHandlerRegistration() {
            @Override
            public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes) {
                CLICK_AREAS.add(new ClickArea(screenClass, new Rect2i(x, y, width, height), List.of(recipeTypes)));
            }

            @Override
            public <T extends Screen> void addGhostIngredientHandler(Class<T> screenClass, IGhostIngredientHandler<T> handler) {
                GHOST_HANDLERS.put(screenClass, handler);
            }
        };

        plugins.forEach(plugin -> plugin.registerCategories(categories));
        plugins.forEach(plugin -> plugin.registerRecipes(recipes));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(catalysts));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(guiHandlers));

        // Each recipe is laid out with this empty focus group, whereas JEI passes the focuses of
        // the ingredient being looked up.
        IFocusGroup noFocus = new IFocusGroup() {
        };
        for (IRecipeCategory category : CATEGORIES) {
            for (Object recipe : RECIPES.getOrDefault(category.getRecipeType(), List.of())) {
                List<SlotLayout> slots = new ArrayList<>();
                category.setRecipe((role, x, y) -> {
                    SlotLayout slot = new SlotLayout(role, x, y);
                    slots.add(slot);
                    return slot;
                }, recipe, noFocus);
                LAYOUTS.add(new Layout(category.getRecipeType(), recipe, slots));
            }
        }

        IJeiRuntime runtime = () -> RECIPE_MANAGER;
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(runtime));
    }
}
