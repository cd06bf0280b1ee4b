/*
 * Defines a recipe that turns one input item into a result, carrying a time value and a list of
 * block states that form its surroundings. Recipes load from data through CODEC and reach clients
 * through STREAM_CODEC, both held by the nested serializer. getSerializer and getType resolve
 * entries held in ModRecipes, so they only work after registration. matches checks just the input
 * item, and getSurroundings turns the block list into item stacks.
 */
package net.dortezo.modular_armory.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record ExposerRecipe(Ingredient inputItem, List<BlockState> surroundings, ItemStack output, Integer time) implements Recipe<ExposerRecipeInput> {

    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.create();
        list.add(inputItem);
        return list;
    }

    public int getTime() {
        return time;
    }

    /**
     * Builds a new list in the order of surroundings, one stack per entry, keeping duplicates.
     * Water and lava become the matching bucket and a water cauldron becomes a cauldron, each with
     * a blue translated lore line. For example, [water, stone] yields [water bucket with lore,
     * stone].
     */
    public NonNullList<ItemStack> getSurroundings(){
        NonNullList<ItemStack> list = NonNullList.create();
        for(BlockState adjacent : this.surroundings) {
            if (adjacent.getBlock() == Blocks.WATER){
                ItemStack water_bucket = new ItemStack(Items.WATER_BUCKET);
                water_bucket.set(DataComponents.LORE, new ItemLore(List.of(Component.translatable("container.mattsmodulararmory.exposer.liquid").withStyle(ChatFormatting.BLUE))));
                list.add(water_bucket);
            }
            else if (adjacent.getBlock() == Blocks.LAVA){
                ItemStack lava_bucket = new ItemStack(Items.LAVA_BUCKET);
                lava_bucket.set(DataComponents.LORE, new ItemLore(List.of(Component.translatable("container.mattsmodulararmory.exposer.liquid").withStyle(ChatFormatting.BLUE))));
                list.add(lava_bucket);
            }
            else if (adjacent.getBlock() == Blocks.WATER_CAULDRON){
                ItemStack cauldron = new ItemStack(Items.CAULDRON);
                cauldron.set(DataComponents.LORE, new ItemLore(List.of(Component.translatable("container.mattsmodulararmory.exposer.water_cauldron").withStyle(ChatFormatting.BLUE))));
                list.add(cauldron);
            }
            else list.add(new ItemStack(adjacent.getBlock()));
        }
        return list;
    }

    /**
     * Tests only slot 0 against the ingredient, without consulting surroundings or time; on the
     * client side nothing matches.
     */
    public boolean matches(ExposerRecipeInput pInput, Level pLevel) {
        if (pLevel.isClientSide()) {
            return false;
        }
        return inputItem.test(pInput.getItem(0));
    }

    /**
     * Returns a copy so the caller can change the crafted stack without altering the stored
     * result.
     */
    public ItemStack assemble(ExposerRecipeInput pInput, HolderLookup.Provider pRegistries) {
        return this.output.copy();
    }

    public boolean canCraftInDimensions(int pWidth, int pHeight) {
        return true;
    }

    /**
     * Unlike assemble, this hands out the stored stack itself, so callers must not modify it.
     */
    public ItemStack getResultItem(HolderLookup.Provider pRegistries) {
        return output;
    }

    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.EXPOSER_SERIALIZER.get();
    }

    public RecipeType<?> getType() {
        return ModRecipes.EXPOSER_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<ExposerRecipe> {
        /**
         * The data form has four fields: a non-empty ingredient, a surroundings list that is
         * rejected when empty on decode and stored immutable, a result stack and an int time.
         * Encoding passes the list through unchecked.
         */
        public static final MapCodec<ExposerRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
                inst.group(Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(ExposerRecipe::inputItem),
                    BlockState.CODEC.listOf().fieldOf("surroundings").flatXmap((surroundingsList) -> {
                        if (surroundingsList.isEmpty()) {
                            return DataResult.error(() -> "surroundings list cannot be empty");
                        } else {
                            return DataResult.success(List.copyOf(surroundingsList));
                        }
                    }, DataResult::success).forGetter((e) -> e.surroundings),
                    ItemStack.CODEC.fieldOf("result").forGetter(ExposerRecipe::output),
                    Codec.INT.fieldOf("time").forGetter(ExposerRecipe::time)).apply(inst,
                    ExposerRecipe::new));
        /**
         * Writes each block state as a four-byte numeric state id and rebuilds it from that id, so
         * both ends must share the same block state id table.
         */
        private static final StreamCodec<ByteBuf, BlockState> BLOCKSTATE_STREAM_CODEC = StreamCodec.of(
                (buffer, state) -> buffer.writeInt(Block.getId(state)),
                buffer -> Block.stateById(buffer.readInt())
        );

        /**
         * Prefixes the entries with a four-byte count; for two states the payload is 4 + 2 × 4 =
         * 12 bytes. Decoding reads back that many states into an immutable list.
         */
        private static final StreamCodec<ByteBuf, List<BlockState>> BLOCKSTATE_LIST_STREAM_CODEC = StreamCodec.of(
                (buffer, list) -> {
                    buffer.writeInt(list.size());
                    for (BlockState blockState : list) {
                        BLOCKSTATE_STREAM_CODEC.encode(buffer, blockState);
                    }
                },
                buffer -> {
                    int size = buffer.readInt();
                    List<BlockState> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(BLOCKSTATE_STREAM_CODEC.decode(buffer));
                    }
                    return List.copyOf(list);
                }
        );

        /**
         * Fields are written in record order (ingredient, surroundings, result, time) and read
         * back in that order into the constructor. mapStream lets the plain-buffer list codec run
         * on the registry-aware buffer.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ExposerRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, ExposerRecipe::inputItem,
                BLOCKSTATE_LIST_STREAM_CODEC.mapStream(buffer -> buffer), ExposerRecipe::surroundings,
                ItemStack.STREAM_CODEC, ExposerRecipe::output,
                ByteBufCodecs.INT, ExposerRecipe::time,
                ExposerRecipe::new
        );

        public MapCodec<ExposerRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, ExposerRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }

}
