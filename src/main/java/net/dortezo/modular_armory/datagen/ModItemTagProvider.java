/*
 * Generates item tags that group this mod's equipment by family, role, slot and tier, plus tags
 * for augments, addons and filters, and adds its armour to the vanilla trimmable armour tag. Four
 * families recur throughout: modular clay, advanced modular clay, adaptive flesh and biorite. Each
 * family has a pickaxe, axe, shovel, hoe, sword and four armour pieces. No tag here is derived
 * from another, so a new item or family must be added by hand to every tag it belongs in.
 */
package net.dortezo.modular_armory.datagen;

import java.util.concurrent.CompletableFuture;

import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagProvider extends ItemTagsProvider {

    /**
     * blockTags is handed to the superclass only so block tags can be copied into item tags.
     * addTags makes no copy calls, so no block tag is mirrored into an item tag here.
     */
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "mattsmodulararmory", existingFileHelper);
    }

    /**
     * Each tag() call below writes one tag file, and each add appends one item. The order of the
     * adds is the order of the entries in the file.
     */
    @Override
    protected void addTags(HolderLookup.Provider pProvider) {

        // Umbrella tag for all 36 tools, weapons and armour pieces: nine items for each of the
        // four families, listed family by family.
        this.tag(ModTags.Items.MODULAR_ITEMS)
                .add(ModItems.MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.MODULAR_CLAY_AXE.get())
                .add(ModItems.MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.MODULAR_CLAY_HOE.get())
                .add(ModItems.MODULAR_CLAY_SWORD.get())
                .add(ModItems.MODULAR_CLAY_HELMET.get())
                .add(ModItems.MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_AXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HOE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SWORD.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADAPTIVE_FLESH_PICKAXE.get())
                .add(ModItems.ADAPTIVE_FLESH_AXE.get())
                .add(ModItems.ADAPTIVE_FLESH_SHOVEL.get())
                .add(ModItems.ADAPTIVE_FLESH_HOE.get())
                .add(ModItems.ADAPTIVE_FLESH_SWORD.get())
                .add(ModItems.ADAPTIVE_FLESH_HELMET.get())
                .add(ModItems.ADAPTIVE_FLESH_CHESTPLATE.get())
                .add(ModItems.ADAPTIVE_FLESH_LEGGINGS.get())
                .add(ModItems.ADAPTIVE_FLESH_BOOTS.get())
                .add(ModItems.BIORITE_PICKAXE.get())
                .add(ModItems.BIORITE_AXE.get())
                .add(ModItems.BIORITE_SHOVEL.get())
                .add(ModItems.BIORITE_HOE.get())
                .add(ModItems.BIORITE_SWORD.get())
                .add(ModItems.BIORITE_HELMET.get())
                .add(ModItems.BIORITE_CHESTPLATE.get())
                .add(ModItems.BIORITE_LEGGINGS.get())
                .add(ModItems.BIORITE_BOOTS.get());

        // The 16 mining tools are the pickaxe, axe, shovel and hoe of each family. Swords are left
        // out here and appear only under MODULAR_WEAPON.
        this.tag(ModTags.Items.MODULAR_TOOL)
                .add(ModItems.MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.MODULAR_CLAY_AXE.get())
                .add(ModItems.MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.MODULAR_CLAY_HOE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_AXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HOE.get())
                .add(ModItems.ADAPTIVE_FLESH_PICKAXE.get())
                .add(ModItems.ADAPTIVE_FLESH_AXE.get())
                .add(ModItems.ADAPTIVE_FLESH_SHOVEL.get())
                .add(ModItems.ADAPTIVE_FLESH_HOE.get())
                .add(ModItems.BIORITE_PICKAXE.get())
                .add(ModItems.BIORITE_AXE.get())
                .add(ModItems.BIORITE_SHOVEL.get())
                .add(ModItems.BIORITE_HOE.get());

        // The eight weapons are the axes and swords. Each axe is therefore both a tool and a
        // weapon, which shows that one item can hold several role tags at once.
        this.tag(ModTags.Items.MODULAR_WEAPON)
                .add(ModItems.MODULAR_CLAY_AXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_AXE.get())
                .add(ModItems.ADAPTIVE_FLESH_AXE.get())
                .add(ModItems.BIORITE_AXE.get())
                .add(ModItems.MODULAR_CLAY_SWORD.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SWORD.get())
                .add(ModItems.ADAPTIVE_FLESH_SWORD.get())
                .add(ModItems.BIORITE_SWORD.get());

        // All 16 armour pieces. The same set is later given to ItemTags.TRIMMABLE_ARMOR, so the
        // two lists must be changed together.
        this.tag(ModTags.Items.MODULAR_ARMOR)
                .add(ModItems.MODULAR_CLAY_HELMET.get())
                .add(ModItems.MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADAPTIVE_FLESH_HELMET.get())
                .add(ModItems.ADAPTIVE_FLESH_CHESTPLATE.get())
                .add(ModItems.ADAPTIVE_FLESH_LEGGINGS.get())
                .add(ModItems.ADAPTIVE_FLESH_BOOTS.get())
                .add(ModItems.BIORITE_HELMET.get())
                .add(ModItems.BIORITE_CHESTPLATE.get())
                .add(ModItems.BIORITE_LEGGINGS.get())
                .add(ModItems.BIORITE_BOOTS.get());

        // The tier tags split MODULAR_ITEMS by family with no overlap, nine items each: tier 0 is
        // modular clay, 1 advanced modular clay, 2 adaptive flesh and 3 biorite.
        this.tag(ModTags.Items.MODULAR_TIER_0)
                .add(ModItems.MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.MODULAR_CLAY_AXE.get())
                .add(ModItems.MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.MODULAR_CLAY_HOE.get())
                .add(ModItems.MODULAR_CLAY_SWORD.get())
                .add(ModItems.MODULAR_CLAY_HELMET.get())
                .add(ModItems.MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.MODULAR_CLAY_BOOTS.get());

        // Holds the same nine slots as tier 0, taken from the advanced modular clay family.
        this.tag(ModTags.Items.MODULAR_TIER_1)
                .add(ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_AXE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SHOVEL.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HOE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_SWORD.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get());

        // Holds the nine adaptive flesh items. Adaptive flesh is also the item dropped by both
        // flesh blocks in the block loot tables.
        this.tag(ModTags.Items.MODULAR_TIER_2)
                .add(ModItems.ADAPTIVE_FLESH_PICKAXE.get())
                .add(ModItems.ADAPTIVE_FLESH_AXE.get())
                .add(ModItems.ADAPTIVE_FLESH_SHOVEL.get())
                .add(ModItems.ADAPTIVE_FLESH_HOE.get())
                .add(ModItems.ADAPTIVE_FLESH_SWORD.get())
                .add(ModItems.ADAPTIVE_FLESH_HELMET.get())
                .add(ModItems.ADAPTIVE_FLESH_CHESTPLATE.get())
                .add(ModItems.ADAPTIVE_FLESH_LEGGINGS.get())
                .add(ModItems.ADAPTIVE_FLESH_BOOTS.get());

        // Holds the nine biorite items; tier 3 is the highest tier tag written here.
        this.tag(ModTags.Items.MODULAR_TIER_3)
                .add(ModItems.BIORITE_PICKAXE.get())
                .add(ModItems.BIORITE_AXE.get())
                .add(ModItems.BIORITE_SHOVEL.get())
                .add(ModItems.BIORITE_HOE.get())
                .add(ModItems.BIORITE_SWORD.get())
                .add(ModItems.BIORITE_HELMET.get())
                .add(ModItems.BIORITE_CHESTPLATE.get())
                .add(ModItems.BIORITE_LEGGINGS.get())
                .add(ModItems.BIORITE_BOOTS.get());

        // The 33 augment items. The first 24 are named after vanilla enchantments, from Unbreaking
        // to Soul Speed, and the nine after them, from auto smelt to wither, are not.
        this.tag(ModTags.Items.MODULAR_ITEMS_AUGMENT)
                .add(ModItems.UNBREAKING_AUGMENT.get())
                .add(ModItems.MENDING_AUGMENT.get())
                .add(ModItems.EFFICIENCY_AUGMENT.get())
                .add(ModItems.SILK_TOUCH_AUGMENT.get())
                .add(ModItems.FORTUNE_AUGMENT.get())
                .add(ModItems.SHARPNESS_AUGMENT.get())
                .add(ModItems.SMITE_AUGMENT.get())
                .add(ModItems.BANE_OF_ARTHROPODS_AUGMENT.get())
                .add(ModItems.IMPALING_AUGMENT.get())
                .add(ModItems.LOOTING_AUGMENT.get())
                .add(ModItems.KNOCKBACK_AUGMENT.get())
                .add(ModItems.FIRE_ASPECT_AUGMENT.get())
                .add(ModItems.PROTECTION_AUGMENT.get())
                .add(ModItems.BLAST_PROTECTION_AUGMENT.get())
                .add(ModItems.PROJECTILE_PROTECTION_AUGMENT.get())
                .add(ModItems.FIRE_PROTECTION_AUGMENT.get())
                .add(ModItems.THORNS_AUGMENT.get())
                .add(ModItems.RESPIRATION_AUGMENT.get())
                .add(ModItems.AQUA_AFFINITY_AUGMENT.get())
                .add(ModItems.SWIFT_SNEAK_AUGMENT.get())
                .add(ModItems.FEATHER_FALLING_AUGMENT.get())
                .add(ModItems.FROST_WALKER_AUGMENT.get())
                .add(ModItems.DEPTH_STRIDER_AUGMENT.get())
                .add(ModItems.SOUL_SPEED_AUGMENT.get())
                .add(ModItems.AUTO_SMELT_AUGMENT.get())
                .add(ModItems.DIAMOND_SHARPENED_AUGMENT.get())
                .add(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get())
                .add(ModItems.SCAFFOLDING_AUGMENT.get())
                .add(ModItems.ILLUMINATOR_AUGMENT.get())
                .add(ModItems.VOID_AUGMENT.get())
                .add(ModItems.MAGNET_AUGMENT.get())
                .add(ModItems.POISON_AUGMENT.get())
                .add(ModItems.WITHER_AUGMENT.get());

        // The four slot tags each hold exactly one piece from each family. Every item in
        // MODULAR_ARMOR is therefore in exactly one slot tag.
        this.tag(ModTags.Items.MODULAR_HELMET)
                .add(ModItems.MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADAPTIVE_FLESH_HELMET.get())
                .add(ModItems.BIORITE_HELMET.get());

        // Chestplates from all four families, in the same family order used by the other slot
        // tags.
        this.tag(ModTags.Items.MODULAR_CHESTPLATE)
                .add(ModItems.MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADAPTIVE_FLESH_CHESTPLATE.get())
                .add(ModItems.BIORITE_CHESTPLATE.get());

        // Leggings from each family, ordered modular clay, advanced modular clay, adaptive flesh,
        // biorite, as in the other slot tags.
        this.tag(ModTags.Items.MODULAR_LEGGINGS)
                .add(ModItems.MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADAPTIVE_FLESH_LEGGINGS.get())
                .add(ModItems.BIORITE_LEGGINGS.get());

        // Boots complete the slot tags. Together the four slot tags cover the same 16 items as
        // MODULAR_ARMOR.
        this.tag(ModTags.Items.MODULAR_BOOTS)
                .add(ModItems.MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADAPTIVE_FLESH_BOOTS.get())
                .add(ModItems.BIORITE_BOOTS.get())
        ;

        // Eleven range addon items, one per material from coal to emerald. This tag is separate
        // from both the augment tag and the augment addon tag.
        this.tag(ModTags.Items.MODULAR_RANGE_ADDON)
                .add(ModItems.RANGE_ADDON_COAL.get())
                .add(ModItems.RANGE_ADDON_COPPER.get())
                .add(ModItems.RANGE_ADDON_IRON.get())
                .add(ModItems.RANGE_ADDON_QUARTZ.get())
                .add(ModItems.RANGE_ADDON_REDSTONE.get())
                .add(ModItems.RANGE_ADDON_GLOWSTONE.get())
                .add(ModItems.RANGE_ADDON_GOLD.get())
                .add(ModItems.RANGE_ADDON_AMETHYST.get())
                .add(ModItems.RANGE_ADDON_LAPIS.get())
                .add(ModItems.RANGE_ADDON_DIAMOND.get())
                .add(ModItems.RANGE_ADDON_EMERALD.get())
        ;

        // Code that tests FILTER matches BASIC_FILTER, its only entry, and any item added to this
        // tag later.
        this.tag(ModTags.Items.FILTER)
                .add(ModItems.BASIC_FILTER.get())
        ;

        // Six augment addons, kept apart from the augments above: silk touch, fortune, auto smelt,
        // auto smelting fortune, void and clay extractor.
        this.tag(ModTags.Items.MODULAR_AUGMENT_ADDON)
                .add(ModItems.SILK_TOUCH_AUGMENT_ADDON.get())
                .add(ModItems.FORTUNE_AUGMENT_ADDON.get())
                .add(ModItems.AUTO_SMELT_AUGMENT_ADDON.get())
                .add(ModItems.AUTO_SMELTING_FORTUNE_AUGMENT_ADDON.get())
                .add(ModItems.VOID_AUGMENT_ADDON.get())
                .add(ModItems.CLAY_EXTRACTOR_AUGMENT_ADDON.get())
        ;

        // Adding the 16 armour pieces to the vanilla trimmable armour tag lets a smithing table
        // apply armour trims to them. The generated file appends to the vanilla list rather than
        // replacing it.
        this.tag(ItemTags.TRIMMABLE_ARMOR)
                .add(ModItems.MODULAR_CLAY_HELMET.get())
                .add(ModItems.MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_HELMET.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get())
                .add(ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get())
                .add(ModItems.ADAPTIVE_FLESH_HELMET.get())
                .add(ModItems.ADAPTIVE_FLESH_CHESTPLATE.get())
                .add(ModItems.ADAPTIVE_FLESH_LEGGINGS.get())
                .add(ModItems.ADAPTIVE_FLESH_BOOTS.get())
                .add(ModItems.BIORITE_HELMET.get())
                .add(ModItems.BIORITE_CHESTPLATE.get())
                .add(ModItems.BIORITE_LEGGINGS.get())
                .add(ModItems.BIORITE_BOOTS.get());

    }
}
