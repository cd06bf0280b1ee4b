package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.recipe.ModularAssemblerRecipe;
import net.dortezo.modular_armory.recipe.ModularAssemblerRecipeInput;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * One input and one result, like a stonecutter: the result shows while the input holds at least
 * the recipe's amount, and taking it uses that amount up. The input goes back to the player when
 * the menu closes.
 */
public class ModularAssemblerMenu extends ItemCombinerMenu {
    /**
     * The recipe behind the shown result, or null while there is none.
     */
    private @Nullable ModularAssemblerRecipe currentRecipe;

    public ModularAssemblerMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Client-side constructor. Recipes never match on the client, so the result shown there
        // comes from the server's slot sync.
        this(pContainerId, inventory, ContainerLevelAccess.NULL);
    }

    public ModularAssemblerMenu(int pContainerId, Inventory inventory, ContainerLevelAccess access) {
        super(ModMenuTypes.MODULAR_ASSEMBLER_MENU.get(), pContainerId, inventory, access);
    }

    @Override
    protected ItemCombinerMenuSlotDefinition createInputSlotDefinitions() {
        // The same positions as the JEI page's input and output.
        return ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 54, 34, stack -> true) // Input slot
                .withResultSlot(1, 104, 34) // Output slot
                .build();
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return hasStack;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        // The client never finds the recipe, so there the input is left to the server's slot sync.
        if (this.currentRecipe == null) return;
        ItemStack input = this.inputSlots.getItem(0);
        input.shrink(this.currentRecipe.getAmount());
        // Setting the slot again re-runs createResult, so enough input left shows the next result.
        this.inputSlots.setItem(0, input);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(ModBlocks.MODULAR_ASSEMBLER.get());
    }

    @Override
    public void createResult() {
        ItemStack input = this.inputSlots.getItem(0);
        ModularAssemblerRecipeInput recipeInput = new ModularAssemblerRecipeInput(input);
        Level level = this.player.level();

        // The recipe only tests the ingredient; the amount is checked here.
        this.currentRecipe = level.getRecipeManager()
                .getRecipeFor(ModRecipes.MODULAR_ASSEMBLER_TYPE.get(), recipeInput, level)
                .map(RecipeHolder::value)
                .filter(recipe -> input.getCount() >= recipe.getAmount())
                .orElse(null);

        this.resultSlots.setItem(0, this.currentRecipe == null ? ItemStack.EMPTY
                : this.currentRecipe.assemble(recipeInput, level.registryAccess()));
    }
}
