/*
 * Checks the JEI plugin against stubs.Jei, which records categories, recipes, catalysts, click
 * areas, slot layouts, grindstone recipes and ghost handlers in static collections once
 * TestHost.start has run the plugin. The first test compares those records with the level's recipe
 * manager and with fixed screen positions. The second opens a filter on the server side, builds a
 * matching client menu and screen, and follows a JEI ghost drop through to both menus and the held
 * stack.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.compat.*;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.screen.custom.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;
import stubs.Jei;

class JeiTest {
    private static List<String> layout(RecipeType<?> type) {
        // Takes the first layout recorded for the type, throwing if none exists, and turns each
        // slot into "ROLE x,y" followed by "water" when its fluids are exactly water, or else by
        // the first item's count and id, e.g. "INPUT 44,24 1
        // mattsmodulararmory:adaptive_flesh_block".
        return Jei.LAYOUTS.stream().filter(l -> l.recipeType() == type).findFirst().orElseThrow().slots().stream()
                .map(s -> s.role + " " + s.x + "," + s.y + " " + (s.fluids.equals(List.of(Fluids.WATER)) ? "water"
                        : s.items.get(0).getCount() + " " + s.items.get(0).getItem())).toList();
    }

    // The plugin registers both categories, the shipped recipes, catalysts and the click area, lays out each recipe and hides only modular grindstone recipes.
    @Test
    void pluginRegistersFromStart() {
        TestHost.start();
        var exposerType = ExposerRecipeCategory.EXPOSER_RECIPE_RECIPE_TYPE;
        var assemblerType = ModularAssemblerRecipeCategory.MODULAR_ASSEMBLER_RECIPE_RECIPE_TYPE;
        // The order is part of the check: the exposer category is registered before the assembler
        // one.
        assertEquals(List.of(exposerType, assemblerType), Jei.CATEGORIES.stream().map(IRecipeCategory::getRecipeType).toList());
        var manager = TestHost.level.getRecipeManager();
        // Each category must receive exactly the manager's first recipe of its type and nothing
        // else.
        assertEquals(List.of(manager.getAllRecipesFor(ModRecipes.EXPOSER_TYPE.get()).get(0).value()), Jei.RECIPES.get(exposerType));
        assertEquals(List.of(manager.getAllRecipesFor(ModRecipes.MODULAR_ASSEMBLER_TYPE.get()).get(0).value()), Jei.RECIPES.get(assemblerType));
        assertSame(ModBlocks.EXPOSER.get().asItem(), Jei.CATALYSTS.get(exposerType).get(0).getItem());
        assertSame(ModBlocks.MODULAR_ASSEMBLER.get().asItem(), Jei.CATALYSTS.get(assemblerType).get(0).getItem());
        Jei.ClickArea area = Jei.CLICK_AREAS.get(0);
        // The click area is a 25x20 rectangle at 70,30 on ExposerScreen and opens only the exposer
        // category.
        assertEquals(List.of(ExposerScreen.class, 70, 30, 25, 20, List.of(exposerType)), List.of(area.screenClass(),
                area.area().getX(), area.area().getY(), area.area().getWidth(), area.area().getHeight(), area.recipeTypes()));

        // The two water inputs at x 0 match the two water sources the block needs.
        assertEquals(List.of("INPUT 44,24 1 mattsmodulararmory:adaptive_flesh_block", "INPUT 0,10 water", "INPUT 0,26 water",
                "OUTPUT 94,24 1 mattsmodulararmory:infectious_adaptive_flesh_block"), layout(exposerType));
        assertEquals(List.of("INPUT 5,9 3 mattsmodulararmory:basic_modular_plate", "OUTPUT 55,9 1 mattsmodulararmory:modular_clay_pickaxe"),
                layout(assemblerType));

        assertTrue(Jei.GRINDSTONE.stream().filter(r -> r.getTopInputs().get(0).getItem() instanceof ModularItemInterface).count() >= 36);
        List<IJeiGrindstoneRecipe> shown = Jei.RECIPE_MANAGER.createRecipeLookup(RecipeTypes.GRINDSTONE).get().toList();
        assertTrue(shown.stream().noneMatch(r -> r.getTopInputs().get(0).getItem() instanceof ModularItemInterface));
        assertTrue(shown.stream().anyMatch(r -> r.getTopInputs().get(0).is(ModItems.MODULAR_CLAY_EXTRACTOR.get())));
    }

    // A JEI ghost target accepted on the filter screen sets the client slot and, through SetGhostSlotPayload, the server menu's slot.
    @Test
    @SuppressWarnings("unchecked")
    void ghostTargetReachesServerMenu() {
        TestHost.start();
        TestHost.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BASIC_FILTER.get()));
        ItemStack held = TestHost.player.getMainHandItem();
        held.getItem().use(TestHost.level, TestHost.player, InteractionHand.MAIN_HAND);
        FilterMenu server = assertInstanceOf(FilterMenu.class, TestHost.player.containerMenu);

        // The client menu shares the server's container id and works on a copy of the held stack,
        // so any change that reaches the server has to travel through the payload.
        FilterMenu client = new FilterMenu(server.containerId, TestHost.player.getInventory(), held.copy());
        FilterScreen screen = new FilterScreen(client, TestHost.player.getInventory(), Component.literal("filter"));
        screen.init(Minecraft.getInstance(), 400, 300);
        var handler = (IGhostIngredientHandler<FilterScreen>) Jei.GHOST_HANDLERS.get(FilterScreen.class);
        ItemStack dragged = new ItemStack(Items.DIAMOND, 5);
        List<IGhostIngredientHandler.Target<ItemStack>> targets = handler.getTargetsTyped(screen, Jei.ingredient(VanillaTypes.ITEM_STACK, dragged), false);
        // One target for each of the 9 ghost slots.
        assertEquals(9, targets.size());

        // Dropping 5 diamonds on target 4 must put a single diamond in slot 4 of both menus and in
        // index 4 of the held stack's stored list.
        targets.get(4).accept(dragged);
        for (FilterMenu menu : List.of(client, server)) {
            ItemStack ghost = menu.slots.get(4).getItem();
            assertEquals(List.of(Items.DIAMOND, 1), List.of(ghost.getItem(), ghost.getCount()));
        }
        assertTrue(held.get(ModDataComponentTypes.FILTERED_ITEMS.get()).get(4).is(Items.DIAMOND));
    }
}
