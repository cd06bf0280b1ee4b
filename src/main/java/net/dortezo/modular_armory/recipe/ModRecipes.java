/*
 * Registers the mod's recipe serializers and recipe types through two deferred registers. Each
 * recipe kind gets a serializer and a type under the same name, and the recipe classes look them
 * up through these holders.
 */
package net.dortezo.modular_armory.recipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "mattsmodulararmory");
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "mattsmodulararmory");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ExposerRecipe>> EXPOSER_SERIALIZER =
            SERIALIZERS.register("exposer", ExposerRecipe.Serializer::new);
    public static final DeferredHolder<RecipeType<?>, RecipeType<ExposerRecipe>> EXPOSER_TYPE =
            TYPES.register("exposer", () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "exposer";
                }
            });

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ModularAssemblerRecipe>> MODULAR_ASSEMBLER_SERIALIZER =
            SERIALIZERS.register("modular_assembler", ModularAssemblerRecipe.Serializer::new);
    public static final DeferredHolder<RecipeType<?>, RecipeType<ModularAssemblerRecipe>> MODULAR_ASSEMBLER_TYPE =
            TYPES.register("modular_assembler", () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "modular_assembler";
                }
            });

    /**
     * Both registers must be attached to the event bus here. Until that registration runs, the
     * holders above stay unbound and get cannot resolve them.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
        TYPES.register(eventBus);
    }
}
