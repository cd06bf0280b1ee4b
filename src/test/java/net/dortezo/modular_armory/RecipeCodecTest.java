/*
 * Checks the mod's two recipe types and three network payloads against their codecs. shipped reads
 * a recipe JSON from the test classpath, removes its type field and can empty one field. roundTrip
 * writes a value through a stream codec into a registry-aware buffer, reads it back and requires
 * that every byte was consumed. json encodes a recipe back to JSON, so it can be compared with the
 * source file. Each test starts the host first, so the registries the codecs look up are filled.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import io.netty.buffer.Unpooled;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.network.*;
import net.dortezo.modular_armory.recipe.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RecipeCodecTest {
    /**
     * Base names of recipe files under data/mattsmodulararmory/recipe on the test classpath.
     */
    private static final String EXPOSER = "infectious_adaptive_flesh_block_from_exposer", ASSEMBLER = "modular_clay_pickaxe_from_assembler";

    private static JsonObject shipped(String name, String emptied) throws Exception {
        try (var reader = new InputStreamReader(RecipeCodecTest.class.getResourceAsStream("/data/mattsmodulararmory/recipe/" + name + ".json"), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // The type field is removed so that the JSON can equal what the map codec encodes,
            // which has no type field of its own.
            json.remove("type");
            // The named field is replaced by an empty array, which lets the refusal test feed an
            // otherwise valid recipe with one field emptied.
            if (emptied != null) json.add(emptied, new JsonArray());
            return json;
        }
    }

    @SuppressWarnings("unchecked")
    private static <B extends RegistryFriendlyByteBuf, T> T roundTrip(StreamCodec<? super B, T> codec, T value) {
        B buf = (B) new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.HOST);
        codec.encode(buf, value);
        T back = codec.decode(buf);
        // A codec that reads fewer bytes than it wrote leaves the buffer readable and fails here,
        // even when the decoded value happens to look right.
        assertFalse(buf.isReadable());
        return back;
    }

    private static <T> JsonObject json(MapCodec<T> codec, T recipe) {
        // getOrThrow turns an error result into an exception, so an encoding failure fails the
        // test.
        return codec.encode(recipe, new JsonObject()).getOrThrow();
    }

    // The shipped recipes decode with their codecs (water sources as surroundings), and their stream codecs give back equal recipes.
    @Test
    void shippedRecipesDecodeAndStreamBack() throws Exception {
        TestHost.start();
        MapCodec<ExposerRecipe> exposerCodec = ModRecipes.EXPOSER_SERIALIZER.get().codec();
        JsonObject exposerJson = shipped(EXPOSER, null);
        ExposerRecipe exposer = exposerCodec.decode(exposerJson).getOrThrow();
        // The shipped exposer recipe lists two water states as its surroundings.
        assertEquals(List.of(Blocks.WATER.defaultBlockState(), Blocks.WATER.defaultBlockState()), exposer.surroundings());
        // Decoding and then encoding gives back the file's JSON. The next line checks that this
        // still holds after a stream round trip.
        assertEquals(exposerJson, json(exposerCodec, exposer));
        assertEquals(exposerJson, json(exposerCodec, roundTrip(ModRecipes.EXPOSER_SERIALIZER.get().streamCodec(), exposer)));

        MapCodec<ModularAssemblerRecipe> assemblerCodec = ModRecipes.MODULAR_ASSEMBLER_SERIALIZER.get().codec();
        JsonObject assemblerJson = shipped(ASSEMBLER, null);
        ModularAssemblerRecipe assembler = assemblerCodec.decode(assemblerJson).getOrThrow();
        assertEquals(assemblerJson, json(assemblerCodec, assembler));
        assertEquals(assemblerJson, json(assemblerCodec, roundTrip(ModRecipes.MODULAR_ASSEMBLER_SERIALIZER.get().streamCodec(), assembler)));
    }

    // An empty surroundings list or an empty ingredient is refused with an error.
    @Test
    void emptySurroundingsOrIngredientRefused() throws Exception {
        TestHost.start();
        // An empty surroundings list must fail with exactly this message. The empty ingredient
        // cases only have to produce some error.
        assertEquals("surroundings list cannot be empty", ExposerRecipe.Serializer.CODEC.decode(shipped(EXPOSER, "surroundings")).error().orElseThrow());
        assertTrue(ExposerRecipe.Serializer.CODEC.decode(shipped(EXPOSER, "ingredient")).isError());
        assertTrue(ModularAssemblerRecipe.Serializer.CODEC.decode(shipped(ASSEMBLER, "ingredient")).isError());
    }

    // The three payloads' stream codecs give back what was sent, components and negative values included.
    @Test
    void payloadsStreamBack() {
        TestHost.start();
        ItemStack sword = new ItemStack(ModItems.BIORITE_SWORD.get());
        // The sword carries an augments component holding a stack of 5 sharpness augments, so the
        // payload has to carry components as well.
        sword.set(ModDataComponentTypes.AUGMENTS.get(), List.of(new ItemStack(ModItems.SHARPNESS_AUGMENT.get(), 5)));
        SetGhostSlotPayload ghost = roundTrip(SetGhostSlotPayload.STREAM_CODEC, new SetGhostSlotPayload(4, sword));
        assertEquals(4, ghost.slotId());
        // The stacks are compared through their codec encoding, because ItemStack has no value
        // equality.
        assertEquals(ItemStack.CODEC.encodeStart(sword).getOrThrow(), ItemStack.CODEC.encodeStart(ghost.stack()).getOrThrow());
        assertTrue(roundTrip(SetGhostSlotPayload.STREAM_CODEC, new SetGhostSlotPayload(0, ItemStack.EMPTY)).stack().isEmpty());

        // Negative x and y and a large z test that the position survives encoding in every
        // coordinate; mode -1 tests a negative integer.
        BlockPos pos = new BlockPos(-7, -60, 123456);
        assertEquals(new RedstoneModePayload(pos, -1), roundTrip(RedstoneModePayload.CODEC, new RedstoneModePayload(pos, -1)));
        assertEquals(new RangeDisplayStatePayload(pos, true), roundTrip(RangeDisplayStatePayload.CODEC, new RangeDisplayStatePayload(pos, true)));
    }
}
