// Stand-in for the host's RecipeManager: the loaded recipes by id, looked up by type and input.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();

    /**
     * Replaces any recipe with the same id in place; the game's manager has no single-recipe add
     * and loads its recipes from data packs.
     */
    public void add(RecipeHolder<?> holder) {
        byId.put(holder.id(), holder);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableCollection(byId.values());
    }

    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return byType(type).toList();
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return byType(type).filter(holder -> holder.value().matches(input, level)).findFirst();
    }

    @SuppressWarnings("unchecked")
    private <T extends Recipe<?>> Stream<RecipeHolder<T>> byType(RecipeType<T> type) {
        return byId.values().stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder);
    }
}
