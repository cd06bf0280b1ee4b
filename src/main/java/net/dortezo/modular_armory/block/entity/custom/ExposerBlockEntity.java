/*
 * Crafts exposer recipes over time. Each server tick looks up the recipe for the input stack and
 * checks the six neighbouring block states against the recipe's surroundings. It then advances
 * progress toward the recipe's time and, once full time is reached and the result fits, moves one
 * input into the output. Progress and the recipe time reach the menu through a two-entry
 * ContainerData and are saved with the inventory. drops spills both slots when the block is
 * removed.
 */
package net.dortezo.modular_armory.block.entity.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.recipe.ExposerRecipe;
import net.dortezo.modular_armory.recipe.ExposerRecipeInput;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.screen.custom.ExposerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Slot 0 holds the input and slot 1 the output. Crafting runs on the server only, through the
 * block's ticker.
 */
public class ExposerBlockEntity extends BlockEntity implements MenuProvider {
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;

    /**
     * Every change, including those made by tick, marks the entity changed so the chunk is saved.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    /**
     * Both count ticks; 0 and 0 means idle.
     */
    private int progress = 0;
    private int maxProgress = 0;

    /**
     * Menu sync by index: 0 is the progress and 1 the current recipe's time, both in ticks.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Used when the menu syncs values to the client; any other index is ignored.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    public ExposerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.EXPOSER_BE.get(), pos, blockState);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // The recipe is looked up anew every tick, so swapping the input mid-craft switches
        // recipes at once.
        ExposerRecipeInput input = new ExposerRecipeInput(inventory.getStackInSlot(INPUT_SLOT));
        Optional<RecipeHolder<ExposerRecipe>> recipe = level.getRecipeManager()
                .getRecipeFor(ModRecipes.EXPOSER_TYPE.get(), input, level);

        // Without a matching input or with a neighbour missing, the next craft starts from zero.
        if (recipe.isEmpty() || !hasSurroundings(level, pos, recipe.get().value())) {
            // setChanged runs only when something was actually reset, not on every idle tick.
            if (progress != 0 || maxProgress != 0) {
                progress = 0;
                maxProgress = 0;
                setChanged();
            }
            return;
        }

        // Example: with a recipe time of 100, progress is 1 after the first matching tick and 100
        // after the hundredth, when the craft below can run in that same tick.
        maxProgress = recipe.get().value().getTime();
        if (progress < maxProgress) {
            progress++;
            setChanged();
        }

        // At full time the craft waits until the whole result fits into the output slot.
        ItemStack result = recipe.get().value().assemble(input, level.registryAccess());
        // The simulated insert (true) only checks; the input is taken and the result placed only
        // if all of it fits, using one input item per craft.
        if (progress >= maxProgress && inventory.insertItem(OUTPUT_SLOT, result, true).isEmpty()) {
            inventory.extractItem(INPUT_SLOT, 1, false);
            inventory.insertItem(OUTPUT_SLOT, result, false);
            // maxProgress stays set, so the next item starts counting at once if the recipe still
            // matches.
            progress = 0;
        }
    }

    /**
     * Every listed state must stand on one of the six neighbours, and each neighbour counts for
     * one entry only, so two water entries need two water sources. States compare whole, so
     * flowing water does not stand in for a source.
     */
    private boolean hasSurroundings(Level level, BlockPos pos, ExposerRecipe recipe) {
        // Holds all six neighbouring states; matched entries are removed as they are used.
        List<BlockState> neighbours = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            neighbours.add(level.getBlockState(pos.relative(direction)));
        }
        for (BlockState required : recipe.surroundings()) {
            // remove takes out the first equal state only. Example: with surroundings [water,
            // water] and one water neighbour, the first remove succeeds, and the second finds none
            // and fails.
            if (!neighbours.remove(required)) {
                return false;
            }
        }
        return true;
    }

    public void drops() {
        // The handler's stacks are put into a plain container so Containers.dropContents can spill
        // them at this position.
        SimpleContainer inv = new SimpleContainer(inventory.getSlots());
        for (int i = 0; i < inventory.getSlots(); i++) {
            inv.setItem(i, inventory.getStackInSlot(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inv);
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        // These keys must match the ones read in loadAdditional.
        pTag.put("inventory", inventory.serializeNBT(pRegistries));
        pTag.putInt("exposer.progress", this.progress);
        pTag.putInt("exposer.maxProgress", this.maxProgress);
        super.saveAdditional(pTag, pRegistries);
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        // Missing progress keys read as 0, which leaves the machine idle.
        super.loadAdditional(pTag, pRegistries);
        inventory.deserializeNBT(pRegistries, pTag.getCompound("inventory"));
        this.progress = pTag.getInt("exposer.progress");
        this.maxProgress = pTag.getInt("exposer.maxProgress");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.mattsmodulararmory.exposer");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this entity and the live data object, so its progress display follows
        // these fields.
        return new ExposerMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
