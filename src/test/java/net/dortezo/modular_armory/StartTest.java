/*
 * Checks that the host start has wired up the whole mod, and reads the mod's own source to check
 * the creative tab. The first test goes through the registers, then payload handlers, menu
 * screens, block entity renderers, machine capabilities, tag sizes, recipe counts and lang. Last,
 * it runs the stub Main with System.out captured. The second test pulls accept calls out of
 * ModCreativeModeTabs.java and compares their order with the tab's built contents.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.*;
import net.dortezo.modular_armory.network.*;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import stubs.Main;

class StartTest {
    // The start binds every register, registers payloads, capabilities, screens and renderers, loads tags, recipes and lang, and prints a full summary.
    @Test
    void startBindsAndLoadsEverything() throws Exception {
        TestHost.start();
        for (DeferredRegister<?> register : List.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModBlockEntities.BLOCK_ENTITIES,
                ModMenuTypes.MENUS, ModRecipes.SERIALIZERS, ModRecipes.TYPES, ModCreativeModeTabs.CREATIVE_MODE_TABS,
                ModDataComponentTypes.DATA_COMPONENT_TYPES)) {
            // A register with no entries would pass the per-entry check trivially, so each one
            // must be non-empty.
            assertFalse(register.getEntries().isEmpty());
            // Each holder must resolve to a value; its id is the failure message.
            register.getEntries().forEach(holder -> assertNotNull(holder.get(), holder.getId().toString()));
        }
        for (var type : List.of(SetGhostSlotPayload.TYPE, RedstoneModePayload.TYPE, RangeDisplayStatePayload.TYPE))
            assertTrue(PayloadRegistrar.HANDLERS.containsKey(type.id()), type.id().toString());
        ModMenuTypes.MENUS.getEntries().forEach(menu -> assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(menu.get()), menu.getId().toString()));
        // Only the three block entity types that draw something are required to have a renderer.
        assertTrue(EntityRenderersEvent.RegisterRenderers.RENDERERS.keySet().containsAll(
                List.of(ModBlockEntities.MODULAR_MINER_BE.get(), ModBlockEntities.MODULAR_BUILDER_BE.get(), ModBlockEntities.AUGMENT_TABLE_BE.get())));
        for (Block machine : List.of(ModBlocks.MODULAR_MINER.get(), ModBlocks.MODULAR_BUILDER.get())) {
            BlockPos pos = new BlockPos(0, 64, 0);
            TestHost.level.setBlock(pos, machine.defaultBlockState(), 3);
            // A null side asks for the capability without a side, which both machines must answer.
            assertNotNull(TestHost.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null));
            assertNotNull(TestHost.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null));
        }

        for (var tier : List.of(ModTags.Items.MODULAR_TIER_0, ModTags.Items.MODULAR_TIER_1, ModTags.Items.MODULAR_TIER_2, ModTags.Items.MODULAR_TIER_3))
            assertEquals(9, BuiltInRegistries.ITEM.getTag(tier).size(), tier.location().toString());
        assertEquals(36, BuiltInRegistries.ITEM.getTag(ModTags.Items.MODULAR_ITEMS).size());
        // Exactly one exposer recipe and one assembler recipe are loaded from data.
        assertEquals(1, TestHost.level.getRecipeManager().getAllRecipesFor(ModRecipes.EXPOSER_TYPE.get()).size());
        assertEquals(1, TestHost.level.getRecipeManager().getAllRecipesFor(ModRecipes.MODULAR_ASSEMBLER_TYPE.get()).size());
        // The hover name is looked up in the loaded lang, so this checks that lang loaded.
        assertEquals("Modular Clay", new ItemStack(ModItems.MODULAR_CLAY.get()).getHoverName().getString());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The printer flushes automatically, and the finally block puts stdout back even if main
        // throws, so later tests still print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // At least 12 summary lines must be printed. A line ending in ": 0" marks a category that
        // counted nothing, and any such line fails with that line as the message.
        assertTrue(printed.toString().lines().count() >= 12, printed.toString());
        printed.toString().lines().forEach(line -> assertFalse(line.endsWith(": 0"), line));
    }

    // The creative tab lists the mod's entries exactly in the order displayItems accepts them.
    @Test
    void creativeTabKeepsWrittenOrder() throws Exception {
        TestHost.start();
        // The path is relative to the working directory, so the test expects to run from the
        // project root.
        String source = Files.readString(Path.of("src/main/java/net/dortezo/modular_armory/items/ModCreativeModeTabs.java"));
        List<Item> written = new ArrayList<>();
        // Captures the owner class and field name from each output.accept(ModItems.X) or
        // output.accept(ModBlocks.X). Accept calls written in any other shape are not matched.
        Matcher m = Pattern.compile("output\\.accept\\((ModItems|ModBlocks)\\.(\\w+)\\)").matcher(source);
        while (m.find()) {
            Class<?> owner = m.group(1).equals("ModItems") ? ModItems.class : ModBlocks.class;
            // Reflection reads the static holder field; asItem turns a block into its item so that
            // both kinds compare as items.
            written.add(((ItemLike) ((DeferredHolder<?, ?>) owner.getField(m.group(2)).get(null)).get()).asItem());
        }
        // Requiring more than 100 matches keeps the regex from quietly matching nothing, which
        // would make the comparison below meaningless.
        assertTrue(written.size() > 100);

        CreativeModeTab tab = ModCreativeModeTabs.MATTS_MODULAR_ARMORY_TAB.get();
        // buildContents runs the tab's display generator and fills what getDisplayItems returns.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        assertEquals(written, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
