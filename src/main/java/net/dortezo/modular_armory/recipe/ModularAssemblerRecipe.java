/*
 * Defines a recipe that maps one input item to a result and records an amount. It loads from data
 * through CODEC and reaches clients through STREAM_CODEC, and its serializer and type are resolved
 * from ModRecipes. matches checks the input against the ingredient only, so any use of amount,
 * read through getAmount, is left to the caller.
 */
package net.dortezo.modular_armory.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record ModularAssemblerRecipe(Ingredient inputItem, Integer amount, ItemStack output) implements Recipe<ModularAssemblerRecipeInput> {
    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.create();
        list.add(inputItem);
        return list;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Returns false on the client side. Otherwise it tests slot 0 against the ingredient, without
     * looking at the stack's count or the recipe's amount.
     */
    public boolean matches(ModularAssemblerRecipeInput pInput, Level pLevel) {
        if (pLevel.isClientSide()) {
            return false;
        }
        return inputItem.test(pInput.getItem(0));
    }

    /**
     * Hands out a copy so the crafted stack can be changed without touching the stored result,
     * whereas getResultItem returns the stored stack itself.
     */
    public ItemStack assemble(ModularAssemblerRecipeInput pInput, HolderLookup.Provider pRegistries) {
        return this.output.copy();
    }

    public boolean canCraftInDimensions(int pWidth, int pHeight) {
        return true;
    }

    public ItemStack getResultItem(HolderLookup.Provider pRegistries) {
        return output;
    }

    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.MODULAR_ASSEMBLER_SERIALIZER.get();
    }

    public RecipeType<?> getType() {
        return ModRecipes.MODULAR_ASSEMBLER_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<ModularAssemblerRecipe> {
        /**
         * The data form needs three fields: ingredient, which must be non-empty; amount, an int
         * with no range check; and result, an item stack.
         */
        public static final MapCodec<ModularAssemblerRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
                inst.group(
                                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(ModularAssemblerRecipe::inputItem),
                                Codec.INT.fieldOf("amount").forGetter(ModularAssemblerRecipe::amount),
                                ItemStack.CODEC.fieldOf("result").forGetter(ModularAssemblerRecipe::output))
                        .apply(inst, ModularAssemblerRecipe::new)
        );

        /**
         * Wire order follows the record: ingredient contents, a four-byte amount, then the result
         * stack, decoded in that same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ModularAssemblerRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, ModularAssemblerRecipe::inputItem,
                ByteBufCodecs.INT, ModularAssemblerRecipe::amount,
                ItemStack.STREAM_CODEC, ModularAssemblerRecipe::output,
                ModularAssemblerRecipe::new
        );

        public MapCodec<ModularAssemblerRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, ModularAssemblerRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
