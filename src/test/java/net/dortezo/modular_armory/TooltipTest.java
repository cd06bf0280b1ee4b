/*
 * Checks item tooltips against the lang map that the host loaded. tip runs an item's
 * appendHoverText with an empty context and the normal flag, then returns plain strings. t fetches
 * a tooltip key from Host.LANG and fails if it is missing, so expected lines are built from lang
 * text rather than literals. The second test collects lang-key literals from the main sources and
 * walks every registered item in the mod's namespace.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.items.tools.helpers.AugmentObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;
import stubs.Host;

class TooltipTest {
    private static List<String> tip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.Default.NORMAL);
        // getString flattens each component, including translated parts, into the text as shown.
        return lines.stream().map(Component::getString).toList();
    }

    private static ItemStack stack(DeferredHolder<?, ? extends ItemLike> holder) {
        return new ItemStack(holder.get());
    }

    private static String t(String key) {
        // Keys are given without their "tooltip.mattsmodulararmory." prefix, which is added here.
        String text = Host.LANG.get("tooltip.mattsmodulararmory." + key);
        assertNotNull(text, key);
        return text;
    }

    /**
     * Builds every flavour line the tier can show, from indices 0 up to
     * TOTAL_FLAVOR_TEXT_AMOUNT-1, each wrapped in §k-formatted filler as printed. The test does
     * not fix which index appears, so callers check membership in the set.
     */
    private static Set<String> flavours(String tier) {
        Set<String> lines = new HashSet<>();
        for (int i = 0; i < AugmentObject.TOTAL_FLAVOR_TEXT_AMOUNT; i++) lines.add("§k|abc" + t(tier + "_flavor." + i) + "§kabc|");
        return lines;
    }

    // Plates, addons, augments, the flesh block and modular gear (augment lines, broken line, tier 2/3 flavour) read their lines from the lang file.
    @Test
    void tooltipsResolveFromLang() {
        TestHost.start();
        assertEquals(List.of(t("generic_plate") + t("basic_modular_plate")), tip(stack(ModItems.BASIC_MODULAR_PLATE)));
        // The coal addon's second line ends with its range, 1.
        assertEquals(List.of(t("range_addon_tier") + t("addon_tier.coal"), t("range_addon_text") + t("range_addon_text2") + "1"),
                tip(stack(ModItems.RANGE_ADDON_COAL)));
        String fe = t("augment_addon.power_usage2");
        // The power line joins two costs, 275 and 450, each followed by the same unit text.
        assertEquals(List.of(t("augment_addon.auto_smelting_fortune_addon"),
                        t("augment_addon.power_usage1") + "275" + fe + " + 450" + fe + t("augment_addon.power_usage3"),
                        t("augment_addon.addon_stacks") + "4"), tip(stack(ModItems.AUTO_SMELTING_FORTUNE_AUGMENT_ADDON)));
        assertEquals(List.of(t("augment_addon.silk_touch_addon"), t("augment_addon.power_usage1") + "50" + fe + t("augment_addon.power_usage3"),
                t("augment_addon.addon_unstackable")), tip(stack(ModItems.SILK_TOUCH_AUGMENT_ADDON)));
        // The description's lang text spans several lines split on newlines, and is followed by
        // the augment type and the values 2 | 4 | 6 | 8.
        List<String> augment = new ArrayList<>(List.of(t("description.unbreaking_augment").split("\n")));
        augment.addAll(List.of(t("augment_type.generic"), "2 | 4 | 6 | 8"));
        assertEquals(augment, tip(stack(ModItems.UNBREAKING_AUGMENT)));
        assertEquals(List.of(t("adaptive_flesh_block0") + t("adaptive_flesh_block1") + t("adaptive_flesh_block2")
                + t("adaptive_flesh_block3") + t("adaptive_flesh_block4")), tip(stack(ModBlocks.ADAPTIVE_FLESH_BLOCK)));

        ItemStack helmet = stack(ModItems.MODULAR_CLAY_HELMET);
        helmet.set(ModDataComponentTypes.AUGMENTS.get(), List.of(new ItemStack(ModItems.UNBREAKING_AUGMENT.get(), 3),
                stack(ModItems.MENDING_AUGMENT), new ItemStack(ModItems.PROTECTION_AUGMENT.get(), 2)));
        // Levels show as roman numerals after the name; the single mending stack shows no numeral.
        assertEquals(List.of(t("augments") + ":", t("unbreaking_augment") + ": III", t("mending_augment"), t("protection_augment") + ": II"),
                tip(helmet));

        ItemStack pickaxe = stack(ModItems.ADAPTIVE_FLESH_PICKAXE);
        // With damage at max-1 the pickaxe counts as broken. With no augments component at all,
        // the broken line is its only line.
        pickaxe.setDamageValue(pickaxe.getMaxDamage() - 1);
        assertEquals(List.of(t("broken")), tip(pickaxe));
        // Setting even an empty augments list adds the flavour line and the augments heading after
        // the broken line.
        pickaxe.set(ModDataComponentTypes.AUGMENTS.get(), List.of());
        List<String> lines = tip(pickaxe);
        assertTrue(flavours("adaptive_flesh").contains(lines.get(1)), lines.get(1));
        assertEquals(List.of(t("broken"), lines.get(1), t("augments") + ":"), lines);

        ItemStack sword = stack(ModItems.BIORITE_SWORD);
        sword.set(ModDataComponentTypes.AUGMENTS.get(), List.of(new ItemStack(ModItems.SHARPNESS_AUGMENT.get(), 5)));
        lines = tip(sword);
        assertTrue(flavours("biorite").contains(lines.get(0)), lines.get(0));
        // For the sword the flavour line comes first, followed by the heading and sharpness at
        // level V.
        assertEquals(List.of(t("augments") + ":", t("sharpness_augment") + ": V"), lines.subList(1, 3));
    }

    // Every lang key the code names, every mod item's name and every key an item's tooltip builds resolves.
    @Test
    void everyNamedLangKeyResolves() throws Exception {
        TestHost.start();
        // Matches string literals of the form prefix.mattsmodulararmory.rest. Because the last
        // character must not be a dot, key prefixes used in concatenation are left out.
        Pattern literal = Pattern.compile("\"([a-z_]+\\.mattsmodulararmory\\.[A-Za-z0-9_.]*[A-Za-z0-9_])\"");
        Set<String> keys = new HashSet<>();
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                // Comments are stripped before matching, so keys mentioned only in comments are
                // not required to exist.
                Matcher m = literal.matcher(Files.readString(file).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", ""));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // More than 90 keys must be found, which guards against the scan quietly finding nothing.
        assertTrue(keys.size() > 90);
        keys.forEach(key -> assertTrue(Host.LANG.containsKey(key), key));
        for (Item item : BuiltInRegistries.ITEM) {
            // Only items in the mod's own namespace are checked.
            if (!BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("mattsmodulararmory")) continue;
            assertTrue(Host.LANG.containsKey(item.getDescriptionId()), item.getDescriptionId());
            // An unresolved translation shows its raw key, so no tooltip line may contain the
            // mattsmodulararmory. key text.
            tip(new ItemStack(item)).forEach(line -> assertFalse(line.contains("mattsmodulararmory."), line));
        }
    }
}
