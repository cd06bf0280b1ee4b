/*
 * Defines the mod's single creative inventory tab through a deferred register bound to the
 * creative tab registry. The tab is built lazily: its icon, translated title and item list are
 * supplied as lambdas that run only once registries are populated. The entries appear in the order
 * in which they are accepted. The register register method must be passed the mod event bus, or
 * the tab is never created.
 */
package net.dortezo.modular_armory.items;

import net.dortezo.modular_armory.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * Entries are held here until this register is attached to the event bus in register.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mattsmodulararmory");

    /**
     * The holder resolves to the built tab only after registration has run, so it must not be read
     * earlier.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATTS_MODULAR_ARMORY_TAB = CREATIVE_MODE_TABS.register("matts_modular_armory_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.MODULAR_CLAY.get()))
                    .title(Component.translatable("creativetab.mattsmodulararmory.mattsmodulararmory"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Raw materials and their storage blocks come first. Block holders are
                        // listed through their item forms.
                        output.accept(ModItems.MODULAR_CLAY);
                        output.accept(ModBlocks.MODULAR_CLAY_BLOCK);
                        output.accept(ModItems.BASIC_MODULAR_PLATE);
                        output.accept(ModItems.MODULAR_CLAY_EXTRACTOR);
                        output.accept(ModItems.ADVANCED_MODULAR_PLATE);
                        output.accept(ModItems.FLESH_MEAL);
                        output.accept(ModItems.ADAPTIVE_FLESH);
                        output.accept(ModBlocks.ADAPTIVE_FLESH_BLOCK);
                        // The infectious flesh block is listed right after the plain one, grouping
                        // the two variants.
                        output.accept(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK);
                        output.accept(ModItems.ADAPTIVE_FLESH_PLATE);
                        output.accept(ModItems.BIORITE_PLATE);
                        // Workstation and machine blocks sit next to the components they use, such
                        // as the exposer's slot plug, the processing unit and the capacitor.
                        output.accept(ModBlocks.MODULAR_ASSEMBLER);
                        output.accept(ModBlocks.AUGMENT_TABLE);
                        output.accept(ModBlocks.REPAIR_TABLE);
                        output.accept(ModBlocks.EXPOSER);
                        output.accept(ModItems.EXPOSER_SLOT_PLUG);
                        output.accept(ModItems.MODULAR_PROCESSING_UNIT);
                        output.accept(ModItems.MODULAR_CAPACITOR);
                        output.accept(ModBlocks.MODULAR_MINER);
                        output.accept(ModBlocks.MODULAR_BUILDER);

                        // The filter stands alone between the machines and the addon sections.
                        output.accept(ModItems.BASIC_FILTER);

                        // The template leads the range addons, which run in a fixed material
                        // sequence from coal to emerald.
                        output.accept(ModItems.ADDON_TEMPLATE);
                        output.accept(ModItems.BLANK_RANGE_ADDON);
                        output.accept(ModItems.RANGE_ADDON_COAL);
                        output.accept(ModItems.RANGE_ADDON_COPPER);
                        output.accept(ModItems.RANGE_ADDON_IRON);
                        output.accept(ModItems.RANGE_ADDON_QUARTZ);
                        output.accept(ModItems.RANGE_ADDON_REDSTONE);
                        output.accept(ModItems.RANGE_ADDON_GLOWSTONE);
                        output.accept(ModItems.RANGE_ADDON_GOLD);
                        output.accept(ModItems.RANGE_ADDON_AMETHYST);
                        output.accept(ModItems.RANGE_ADDON_LAPIS);
                        output.accept(ModItems.RANGE_ADDON_DIAMOND);
                        output.accept(ModItems.RANGE_ADDON_EMERALD);
                        // The augment addons start with their blank base and continue with its
                        // variants, ending with clay extraction.
                        output.accept(ModItems.BLANK_AUGMENT_ADDON);
                        output.accept(ModItems.SILK_TOUCH_AUGMENT_ADDON);
                        output.accept(ModItems.FORTUNE_AUGMENT_ADDON);
                        output.accept(ModItems.AUTO_SMELT_AUGMENT_ADDON);
                        output.accept(ModItems.AUTO_SMELTING_FORTUNE_AUGMENT_ADDON);
                        output.accept(ModItems.VOID_AUGMENT_ADDON);
                        output.accept(ModItems.CLAY_EXTRACTOR_AUGMENT_ADDON);


                        // The upgrade smithing templates come before the gear sets, and their tier
                        // order matches the sets below.
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE);
                        output.accept(ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE);
                        output.accept(ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE);
                        // Each gear tier lists its sword, shovel, pickaxe, axe and hoe followed by
                        // helmet, chestplate, leggings and boots. The modular clay tier comes
                        // first.
                        output.accept(ModItems.MODULAR_CLAY_SWORD);
                        output.accept(ModItems.MODULAR_CLAY_SHOVEL);
                        output.accept(ModItems.MODULAR_CLAY_PICKAXE);
                        output.accept(ModItems.MODULAR_CLAY_AXE);
                        output.accept(ModItems.MODULAR_CLAY_HOE);
                        output.accept(ModItems.MODULAR_CLAY_HELMET);
                        output.accept(ModItems.MODULAR_CLAY_CHESTPLATE);
                        output.accept(ModItems.MODULAR_CLAY_LEGGINGS);
                        output.accept(ModItems.MODULAR_CLAY_BOOTS);


                        // The advanced modular clay tier keeps the same tool-then-armor order.
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_SWORD);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_SHOVEL);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_PICKAXE);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_AXE);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_HOE);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_HELMET);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS);
                        output.accept(ModItems.ADVANCED_MODULAR_CLAY_BOOTS);

                        // The adaptive flesh tier, in the same order.
                        output.accept(ModItems.ADAPTIVE_FLESH_SWORD);
                        output.accept(ModItems.ADAPTIVE_FLESH_SHOVEL);
                        output.accept(ModItems.ADAPTIVE_FLESH_PICKAXE);
                        output.accept(ModItems.ADAPTIVE_FLESH_AXE);
                        output.accept(ModItems.ADAPTIVE_FLESH_HOE);
                        output.accept(ModItems.ADAPTIVE_FLESH_HELMET);
                        output.accept(ModItems.ADAPTIVE_FLESH_CHESTPLATE);
                        output.accept(ModItems.ADAPTIVE_FLESH_LEGGINGS);
                        output.accept(ModItems.ADAPTIVE_FLESH_BOOTS);

                        // The biorite tier closes the gear sets.
                        output.accept(ModItems.BIORITE_SWORD);
                        output.accept(ModItems.BIORITE_SHOVEL);
                        output.accept(ModItems.BIORITE_PICKAXE);
                        output.accept(ModItems.BIORITE_AXE);
                        output.accept(ModItems.BIORITE_HOE);
                        output.accept(ModItems.BIORITE_HELMET);
                        output.accept(ModItems.BIORITE_CHESTPLATE);
                        output.accept(ModItems.BIORITE_LEGGINGS);
                        output.accept(ModItems.BIORITE_BOOTS);

                        // Standalone augments are listed last, with utility augments such as
                        // auto-smelt, scaffolding and void following the enchantment-style ones.
                        output.accept(ModItems.UNBREAKING_AUGMENT);
                        output.accept(ModItems.MENDING_AUGMENT);
                        output.accept(ModItems.EFFICIENCY_AUGMENT);
                        output.accept(ModItems.SILK_TOUCH_AUGMENT);
                        output.accept(ModItems.FORTUNE_AUGMENT);
                        output.accept(ModItems.SHARPNESS_AUGMENT);
                        output.accept(ModItems.SMITE_AUGMENT);
                        output.accept(ModItems.BANE_OF_ARTHROPODS_AUGMENT);
                        output.accept(ModItems.IMPALING_AUGMENT);
                        output.accept(ModItems.LOOTING_AUGMENT);
                        output.accept(ModItems.KNOCKBACK_AUGMENT);
                        output.accept(ModItems.FIRE_ASPECT_AUGMENT);
                        output.accept(ModItems.PROTECTION_AUGMENT);
                        output.accept(ModItems.BLAST_PROTECTION_AUGMENT);
                        output.accept(ModItems.PROJECTILE_PROTECTION_AUGMENT);
                        output.accept(ModItems.FIRE_PROTECTION_AUGMENT);
                        output.accept(ModItems.THORNS_AUGMENT);
                        output.accept(ModItems.RESPIRATION_AUGMENT);
                        output.accept(ModItems.AQUA_AFFINITY_AUGMENT);
                        output.accept(ModItems.SWIFT_SNEAK_AUGMENT);
                        output.accept(ModItems.FEATHER_FALLING_AUGMENT);
                        output.accept(ModItems.FROST_WALKER_AUGMENT);
                        output.accept(ModItems.DEPTH_STRIDER_AUGMENT);
                        output.accept(ModItems.SOUL_SPEED_AUGMENT);
                        output.accept(ModItems.AUTO_SMELT_AUGMENT);
                        output.accept(ModItems.DIAMOND_SHARPENED_AUGMENT);
                        output.accept(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT);
                        output.accept(ModItems.SCAFFOLDING_AUGMENT);
                        output.accept(ModItems.ILLUMINATOR_AUGMENT);
                        output.accept(ModItems.VOID_AUGMENT);
                        output.accept(ModItems.MAGNET_AUGMENT);
                        output.accept(ModItems.POISON_AUGMENT);
                        output.accept(ModItems.WITHER_AUGMENT);

                    }).build());


    /**
     * Must be given the mod event bus during setup, so the deferred tab is created when registries
     * are built.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
