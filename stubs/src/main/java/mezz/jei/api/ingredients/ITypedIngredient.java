// Stand-in for JEI's ITypedIngredient.
package mezz.jei.api.ingredients;

import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import net.minecraft.world.item.ItemStack;

public interface ITypedIngredient<T> {
    IIngredientType<T> getType();

    T getIngredient();

    /**
     * Only the very same type object matches here; JEI checks the ingredient's class instead.
     */
    default <V> Optional<V> getIngredient(IIngredientType<V> type) {
        return getType() == type ? Optional.of(type.getIngredientClass().cast(getIngredient())) : Optional.empty();
    }

    @Deprecated(forRemoval = true)
    default Optional<ItemStack> getItemStack() {
        return getIngredient(VanillaTypes.ITEM_STACK);
    }
}
