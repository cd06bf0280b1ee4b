package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import io.netty.buffer.Unpooled;
import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.network.RangeDisplayStatePayload;
import net.dortezo.modular_armory.network.RedstoneModePayload;
import net.dortezo.modular_armory.network.SetGhostSlotPayload;
import net.dortezo.modular_armory.recipe.ExposerRecipe;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.recipe.ModularAssemblerRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RecipeCodecTest {
    private static JsonObject shipped(String name) throws Exception {
        try (var reader = new InputStreamReader(RecipeCodecTest.class.getResourceAsStream("/data/mattsmodulararmory/recipe/" + name + ".json"), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            json.remove("type");
            return json;
        }
    }

    private static <B extends RegistryFriendlyByteBuf, T> T roundTrip(StreamCodec<? super B, T> codec, T value) {
        @SuppressWarnings("unchecked")
        B buf = (B) new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.HOST);
        codec.encode(buf, value);
        T back = codec.decode(buf);
        assertFalse(buf.isReadable());
        return back;
    }

    private static <T> JsonObject json(MapCodec<T> codec, T recipe) {
        return codec.encode(recipe, new JsonObject()).getOrThrow();
    }

    private static JsonElement json(ItemStack stack) {
        return ItemStack.OPTIONAL_CODEC.encodeStart(stack).getOrThrow();
    }

    // J21: the shipped recipes decode with their codecs into the stated values, and their stream codecs give back equal recipes.
    @Test
    void shippedRecipesDecodeAndStreamBack() throws Exception {
        TestHost.start();
        MapCodec<ExposerRecipe> exposerCodec = ModRecipes.EXPOSER_SERIALIZER.get().codec();
        JsonObject exposerJson = shipped("infectious_adaptive_flesh_block_from_exposer");
        ExposerRecipe exposer = exposerCodec.decode(exposerJson).getOrThrow();
        assertTrue(exposer.inputItem().test(new ItemStack(ModBlocks.ADAPTIVE_FLESH_BLOCK.get())));
        assertEquals(List.of(Blocks.WATER.defaultBlockState(), Blocks.WATER.defaultBlockState()), exposer.surroundings());
        assertEquals(exposerJson, json(exposerCodec, exposer));
        assertEquals(exposerJson, json(exposerCodec, roundTrip(ModRecipes.EXPOSER_SERIALIZER.get().streamCodec(), exposer)));

        MapCodec<ModularAssemblerRecipe> assemblerCodec = ModRecipes.MODULAR_ASSEMBLER_SERIALIZER.get().codec();
        JsonObject assemblerJson = shipped("modular_clay_pickaxe_from_assembler");
        ModularAssemblerRecipe assembler = assemblerCodec.decode(assemblerJson).getOrThrow();
        assertEquals(assemblerJson, json(assemblerCodec, assembler));
        assertEquals(assemblerJson, json(assemblerCodec, roundTrip(ModRecipes.MODULAR_ASSEMBLER_SERIALIZER.get().streamCodec(), assembler)));
    }

    // J21: an empty surroundings list or an empty ingredient is refused with an error.
    @Test
    void emptySurroundingsOrIngredientRefused() throws Exception {
        TestHost.start();
        JsonObject noSurroundings = shipped("infectious_adaptive_flesh_block_from_exposer");
        noSurroundings.add("surroundings", new JsonArray());
        assertEquals("surroundings list cannot be empty", ExposerRecipe.Serializer.CODEC.decode(noSurroundings).error().orElseThrow());

        JsonObject exposerNoInput = shipped("infectious_adaptive_flesh_block_from_exposer");
        exposerNoInput.add("ingredient", new JsonArray());
        assertTrue(ExposerRecipe.Serializer.CODEC.decode(exposerNoInput).isError());
        JsonObject assemblerNoInput = shipped("modular_clay_pickaxe_from_assembler");
        assemblerNoInput.add("ingredient", new JsonArray());
        assertTrue(ModularAssemblerRecipe.Serializer.CODEC.decode(assemblerNoInput).isError());
    }

    // J21: the three payloads' stream codecs give back what was sent, components and negative values included.
    @Test
    void payloadsStreamBack() {
        TestHost.start();
        ItemStack sword = new ItemStack(ModItems.BIORITE_SWORD.get());
        sword.set(ModDataComponentTypes.AUGMENTS.get(), List.of(new ItemStack(ModItems.SHARPNESS_AUGMENT.get(), 5)));
        SetGhostSlotPayload ghost = roundTrip(SetGhostSlotPayload.STREAM_CODEC, new SetGhostSlotPayload(4, sword));
        assertEquals(4, ghost.slotId());
        assertEquals(json(sword), json(ghost.stack()));
        assertTrue(roundTrip(SetGhostSlotPayload.STREAM_CODEC, new SetGhostSlotPayload(0, ItemStack.EMPTY)).stack().isEmpty());

        BlockPos pos = new BlockPos(-7, -60, 123456);
        assertEquals(new RedstoneModePayload(pos, -1), roundTrip(RedstoneModePayload.CODEC, new RedstoneModePayload(pos, -1)));
        assertEquals(new RangeDisplayStatePayload(pos, true), roundTrip(RangeDisplayStatePayload.CODEC, new RangeDisplayStatePayload(pos, true)));
    }
}
