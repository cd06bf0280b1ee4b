/*
 * Generates the mod's crafting and smithing recipes as data. The data generator builds this
 * provider with a pack output and a registry lookup future, then the base class calls buildRecipes
 * with a RecipeOutput sink. Each builder chain defines ingredients, attaches an unlock criterion
 * and, on save, hands one recipe plus its recipe-book advancement to that sink. The recipes form
 * tiers: clay becomes basic plates, and basic plates become advanced plates. Advanced plates then
 * feed the tables, components, addons, augments and the first smithing tier. Three parallel
 * nine-item lists of tools and armor are paired by index into three chains of smithing upgrades,
 * so their order must match.
 */
package net.dortezo.modular_armory.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

/**
 * Only buildRecipes is overridden. The inherited helpers has, getHasName and
 * getConversionRecipeName supply the single-item unlock criteria, their criterion names and the
 * generated ids of the upgrade recipes.
 */
public class ModRecipeProvider extends RecipeProvider {


    /**
     * The registry lookup future is only forwarded to the base class. buildRecipes never touches
     * the lookup; it takes items from the mod's holders and from vanilla Items and Blocks
     * constants.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Every save call registers one recipe under an id. When no id is given, the id is the result
     * item's registry key. Any two recipes with the same output therefore need an explicit id on
     * all but one of them, or the base provider stops generation on the duplicate id. The order of
     * the save calls only sets generation order. A recipe may use an item whose own recipe appears
     * later, as the basic filter does with the addon template.
     */
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        //ITEMS AND BLOCKS

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.MODULAR_CLAY.get(), 2)
                .requires(Items.CLAY_BALL)
                .requires(Blocks.SAND)
                .unlockedBy("has_clay_and_sand", InventoryChangeTrigger.TriggerInstance.hasItems(Items.CLAY_BALL, Blocks.SAND))
                .group("modular_clay").save(recipeOutput);


        // Breaks one clay block back into four clay, matching the 2x2 recipe below that packs four
        // clay into a block, so the round trip loses nothing. The explicit id is needed because
        // the clay-ball-and-sand recipe above already takes the clay item's default id. That
        // recipe turns one clay ball and one sand into two clay. Its unlock needs both items held
        // at once, because hasItems with several items makes one predicate per item and all of
        // them must match. The shared group puts both clay recipes in one recipe-book entry.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.MODULAR_CLAY.get(), 4)
                .requires(ModBlocks.MODULAR_CLAY_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.MODULAR_CLAY_BLOCK.get()), has(ModBlocks.MODULAR_CLAY_BLOCK.get())).group("modular_clay")
                .save(recipeOutput, "mattsmodulararmory:modular_clay_from_block");

        // Saved under the block's default id. A 2x2 pattern matches in any 2x2 window of the table
        // and also fits the player's inventory crafting grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MODULAR_CLAY_BLOCK.get())
                .pattern("AA")
                .pattern("AA")
                .define('A', ModItems.MODULAR_CLAY.get())
                .unlockedBy(getHasName(ModItems.MODULAR_CLAY.get()), has(ModItems.MODULAR_CLAY.get()))
                .save(recipeOutput);

        // Eight clay around an empty centre make two plates, so each basic plate costs four clay,
        // exactly one clay block's worth. The space in the middle row is a slot that must stay
        // empty for the shape to match.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BASIC_MODULAR_PLATE.get(), 2)
                .pattern("AAA")
                .pattern("A A")
                .pattern("AAA")
                .define('A', ModItems.MODULAR_CLAY.get())
                .unlockedBy(getHasName(ModItems.MODULAR_CLAY.get()), has(ModItems.MODULAR_CLAY.get()))
                .save(recipeOutput);


        // One basic plate ringed by eight iron nuggets gives one advanced plate. The unlock needs
        // a nugget and a basic plate held together, so a player carrying only one of them does not
        // see the recipe in the book.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADVANCED_MODULAR_PLATE.get())
                .pattern("AAA")
                .pattern("ABA")
                .pattern("AAA")
                .define('A', Items.IRON_NUGGET)
                .define('B', ModItems.BASIC_MODULAR_PLATE.get())
                .unlockedBy("has_iron_and_basic_plate", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_NUGGET, ModItems.BASIC_MODULAR_PLATE.get()))
                .save(recipeOutput);


        // This is the second of two recipes for the adaptive flesh block. This 2x2 one carries an
        // explicit id, leaving the block's default id to the nether wart recipe further down.
        // Removing this id string would give both recipes the same key and halt generation.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.ADAPTIVE_FLESH_BLOCK.get())
                .pattern("AA")
                .pattern("AA")
                .define('A', ModItems.ADAPTIVE_FLESH.get())
                .unlockedBy(getHasName(ModItems.ADAPTIVE_FLESH.get()), has(ModItems.ADAPTIVE_FLESH.get()))
                .save(recipeOutput, "mattsmodulararmory:adaptive_flesh_block_from_flesh");

        // Eight adaptive flesh wrap an advanced plate. Each flesh plate therefore also absorbs one
        // basic plate and eight nuggets, which is thirty-two clay's worth through the earlier
        // tiers.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADAPTIVE_FLESH_PLATE.get())
                .pattern("AAA")
                .pattern("ABA")
                .pattern("AAA")
                .define('A', ModItems.ADAPTIVE_FLESH.get())
                .define('B', ModItems.ADVANCED_MODULAR_PLATE.get())
                .unlockedBy("has_adaptive_flesh_and_advanced_modular_plate", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADAPTIVE_FLESH.get(), ModItems.ADVANCED_MODULAR_PLATE.get()))
                .save(recipeOutput);

        // The pattern is point-symmetric: sculk sits in two opposite corners, diamonds in the
        // other two, netherite scrap on the four edges and the flesh plate in the centre. Every
        // letter in the rows must be defined and every defined letter used, or the builder throws
        // during generation.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BIORITE_PLATE.get())
                .pattern("ABD")
                .pattern("BCB")
                .pattern("DBA")
                .define('A', Blocks.SCULK)
                .define('B', Items.NETHERITE_SCRAP)
                .define('C', ModItems.ADAPTIVE_FLESH_PLATE.get())
                .define('D', Items.DIAMOND)
                .unlockedBy("has_items_for_biorite_plate", InventoryChangeTrigger.TriggerInstance.hasItems(Blocks.SCULK, Items.NETHERITE_SCRAP, ModItems.ADAPTIVE_FLESH_PLATE.get(), Items.DIAMOND))
                .save(recipeOutput);

        // The diagonal layout leaves six slots empty. Shaped recipes also match their left-right
        // mirror, so the plate may sit in either top corner with the sticks running down to the
        // opposite bottom corner.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MODULAR_CLAY_EXTRACTOR.get())
                .pattern("A  ")
                .pattern(" B ")
                .pattern("  B")
                .define('A', ModItems.BASIC_MODULAR_PLATE.get())
                .define('B', Items.STICK)
                .unlockedBy("has_plate_and_stick", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BASIC_MODULAR_PLATE.get(), Items.STICK))
                .save(recipeOutput);

        // Four rotten flesh in a plus around one bone meal yield three flesh meal. The corners
        // must be empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FLESH_MEAL.get(), 3)
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', Items.ROTTEN_FLESH)
                .define('B', Items.BONE_MEAL)
                .unlockedBy("has_bone_meal_and_rotten_flesh", InventoryChangeTrigger.TriggerInstance.hasItems(Items.BONE_MEAL, Items.ROTTEN_FLESH))
                .save(recipeOutput);

        // Default-id recipe for the adaptive flesh block. Traced through the rows, it consumes two
        // nether wart, four rotten flesh, one whole clay block and two blaze powder. The unlock
        // needs all four ingredient kinds held together.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.ADAPTIVE_FLESH_BLOCK.get())
                .pattern("ABA")
                .pattern("BCB")
                .pattern("DBD")
                .define('A', Blocks.NETHER_WART)
                .define('B', Items.ROTTEN_FLESH)
                .define('C', ModBlocks.MODULAR_CLAY_BLOCK.get())
                .define('D', Items.BLAZE_POWDER)
                .unlockedBy("has_items_for_adaptive_flesh_block", InventoryChangeTrigger.TriggerInstance.hasItems(Blocks.NETHER_WART, Items.ROTTEN_FLESH, ModBlocks.MODULAR_CLAY_BLOCK.get(), Items.BLAZE_POWDER))
                .save(recipeOutput);

        // Eight adaptive flesh surround one adaptive flesh block. If the block comes from the 2x2
        // recipe above at four flesh, the infectious block costs twelve flesh in total.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("BBB")
                .define('A', ModBlocks.ADAPTIVE_FLESH_BLOCK.get())
                .define('B', ModItems.ADAPTIVE_FLESH.get())
                .unlockedBy("has_items_for_infectious_adaptive_flesh_block", InventoryChangeTrigger.TriggerInstance.hasItems(ModBlocks.ADAPTIVE_FLESH_BLOCK.get(), ModItems.ADAPTIVE_FLESH.get()))
                .save(recipeOutput);


        //TABLES

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.AUGMENT_TABLE.get())
                .pattern("AAA")
                .pattern("B B")
                .pattern("B B")
                .define('A', ModItems.BASIC_MODULAR_PLATE.get())
                .define('B', ItemTags.PLANKS)
                .unlockedBy("has_items_for_augment_table", InventoryChangeTrigger.TriggerInstance.hasItems(
                        ItemPredicate.Builder.item().of(ModItems.BASIC_MODULAR_PLATE.get()).build(),
                        ItemPredicate.Builder.item().of(ItemTags.PLANKS).build()))
                .save(recipeOutput);

        // A shaped pattern is trimmed of fully empty columns, so these rows become a 2x3 shape
        // that may sit in either pair of columns. It uses two basic plates over four planks. The
        // planks come from the PLANKS tag, like those of the augment table above. The plain
        // ItemLike form of hasItems cannot take a tag, so both unlocks build ItemPredicates, and
        // any planks item satisfies that half.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.REPAIR_TABLE.get())
                .pattern("AA ")
                .pattern("BB ")
                .pattern("BB ")
                .define('A', ModItems.BASIC_MODULAR_PLATE.get())
                .define('B', ItemTags.PLANKS)
                .unlockedBy("has_items_for_repair_table", InventoryChangeTrigger.TriggerInstance.hasItems(
                        ItemPredicate.Builder.item().of(ModItems.BASIC_MODULAR_PLATE.get()).build(),
                        ItemPredicate.Builder.item().of(ItemTags.PLANKS).build()))
                .save(recipeOutput);

        // Planks from the tag fill the top and bottom rows, and wood types may be mixed. Three
        // basic plates run across the middle, six planks in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MODULAR_ASSEMBLER.get())
                .pattern("AAA")
                .pattern("BBB")
                .pattern("AAA")
                .define('A', ItemTags.PLANKS)
                .define('B', ModItems.BASIC_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_modular_assembler", InventoryChangeTrigger.TriggerInstance.hasItems(
                        ItemPredicate.Builder.item().of(ModItems.BASIC_MODULAR_PLATE.get()).build(),
                        ItemPredicate.Builder.item().of(ItemTags.PLANKS).build()))
                .save(recipeOutput);

        // Stone bricks come from the STONE_BRICKS item tag, so any item in that tag counts, and
        // the centre slot must be empty. The unlock matches all its predicates regardless of the
        // order they are listed in.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.EXPOSER.get())
                .pattern("ABA")
                .pattern("B B")
                .pattern("ABA")
                .define('A', ItemTags.STONE_BRICKS)
                .define('B', ModItems.ADVANCED_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_exposer", InventoryChangeTrigger.TriggerInstance.hasItems(
                        ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build(),
                        ItemPredicate.Builder.item().of(ItemTags.STONE_BRICKS).build()))
                .save(recipeOutput);


        //COMPONENTS

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.EXPOSER_SLOT_PLUG.get())
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', ItemTags.STONE_BRICKS)
                .define('B', ModItems.ADVANCED_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_exposer_slot_plug", InventoryChangeTrigger.TriggerInstance.hasItems(
                        ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build(),
                        ItemPredicate.Builder.item().of(ItemTags.STONE_BRICKS).build()))
                .save(recipeOutput);

        // The exposer slot plug above uses four stone bricks in a plus around one advanced plate.
        // This unit takes two quartz, one advanced plate, three gold ingots and two copper ingots,
        // and the bottom middle slot must stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MODULAR_PROCESSING_UNIT.get())
                .pattern("ABA")
                .pattern("CCC")
                .pattern("D D")
                .define('A', Items.QUARTZ)
                .define('B', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('C', Items.GOLD_INGOT)
                .define('D', Items.COPPER_INGOT)
                .unlockedBy("has_items_for_modular_processing_unit", InventoryChangeTrigger.TriggerInstance.hasItems(Items.QUARTZ, ModItems.ADVANCED_MODULAR_PLATE.get(), Items.GOLD_INGOT, Items.COPPER_INGOT))
                .save(recipeOutput);

        // An output count of 2 means one advanced plate and four copper ingots make two
        // capacitors. Each capacitor therefore costs half a plate and two ingots, and the miner
        // and builder below each consume one.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MODULAR_CAPACITOR.get(), 2)
                .pattern(" A ")
                .pattern("B B")
                .pattern("B B")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.COPPER_INGOT)
                .unlockedBy("has_items_for_modular_capacitor", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.COPPER_INGOT))
                .save(recipeOutput);

        // The centre ingredient is an advanced modular clay pickaxe, which the first smithing loop
        // below produces. Ingredient.of matches by item, so the pickaxe is accepted and consumed
        // whatever data it carries.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MODULAR_MINER.get())
                .pattern("ABA")
                .pattern("CDC")
                .pattern("AEA")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ModItems.MODULAR_PROCESSING_UNIT.get())
                .define('C', Items.REDSTONE)
                .define('D', ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get())
                .define('E', ModItems.MODULAR_CAPACITOR.get())
                .unlockedBy("has_items_for_modular_miner", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), ModItems.MODULAR_PROCESSING_UNIT.get(), Items.REDSTONE, ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get(), ModItems.MODULAR_CAPACITOR.get()))
                .save(recipeOutput);

        // Same frame as the miner: four advanced plates at the corners, a processing unit on top,
        // redstone on both sides and a capacitor below. A dispenser takes the pickaxe's place, so
        // the two recipes never match the same grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MODULAR_BUILDER.get())
                .pattern("ABA")
                .pattern("CDC")
                .pattern("AEA")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ModItems.MODULAR_PROCESSING_UNIT.get())
                .define('C', Items.REDSTONE)
                .define('D', Blocks.DISPENSER)
                .define('E', ModItems.MODULAR_CAPACITOR.get())
                .unlockedBy("has_items_for_modular_builder", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), ModItems.MODULAR_PROCESSING_UNIT.get(), Items.REDSTONE, Blocks.DISPENSER, ModItems.MODULAR_CAPACITOR.get()))
                .save(recipeOutput);

        // Only two rows are given, so this is a 3x2 shape that fits the upper or lower two rows of
        // the table. String flanks an addon template on top, and a hopper is centred below.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BASIC_FILTER.get())
                .pattern("ABA")
                .pattern(" C ")
                .define('A', Items.STRING)
                .define('B', ModItems.ADDON_TEMPLATE.get())
                .define('C', Blocks.HOPPER)
                .unlockedBy("has_items_for_basic_filter", InventoryChangeTrigger.TriggerInstance.hasItems(Items.STRING, ModItems.ADDON_TEMPLATE.get(), Blocks.HOPPER))
                .save(recipeOutput);

        // A one-wide column: one advanced plate over two paper gives three templates, so each
        // template costs a third of a plate. Because the shape is one column wide, it can be
        // placed in any of the three columns.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADDON_TEMPLATE.get(), 3)
                .pattern("A")
                .pattern("B")
                .pattern("B")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.PAPER)
                .unlockedBy("has_items_for_addon_template", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.PAPER))
                .save(recipeOutput);

        // Shapeless, so the template and piston may occupy any two slots, including the 2x2
        // inventory grid.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.BLANK_RANGE_ADDON.get())
                .requires(ModItems.ADDON_TEMPLATE.get())
                .requires(Blocks.PISTON)
                .unlockedBy("has_items_for_blank_range_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADDON_TEMPLATE.get(), Blocks.PISTON))
                .save(recipeOutput);

        // The coal variant takes its material from the COALS tag, so coal and charcoal both count.
        // The tag is why its unlock is written with ItemPredicate builders, unlike the sibling
        // range addons that pass items directly. Six tag items in the outer columns flank the
        // blank addon, and the top and bottom middle slots stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_COAL.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', ItemTags.COALS)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_coal", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ItemTags.COALS).build(), ItemPredicate.Builder.item().of(ModItems.BLANK_RANGE_ADDON.get()).build()))
                .save(recipeOutput);

        // This and the following range addons share the coal layout and differ only in material,
        // result and criterion name. Each saves under its result's default id, so every result
        // must be a distinct item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_COPPER.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.COPPER_INGOT)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_copper", InventoryChangeTrigger.TriggerInstance.hasItems(Items.COPPER_INGOT, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Six iron ingots around the blank addon. Counting the blank addon, one template and one
        // piston are spent as well, and the template is a third of an advanced plate.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_IRON.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.IRON_INGOT)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_iron", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Uses the plain quartz item; only that exact item matches, not quartz blocks or other
        // forms.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_QUARTZ.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.QUARTZ)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_quartz", InventoryChangeTrigger.TriggerInstance.hasItems(Items.QUARTZ, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // The unlock needs redstone dust and a blank range addon held together; holding only one
        // leaves this recipe locked.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_REDSTONE.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.REDSTONE)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_redstone", InventoryChangeTrigger.TriggerInstance.hasItems(Items.REDSTONE, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Glowstone dust, the item, not the glowstone block, fills the six outer slots.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_GLOWSTONE.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.GLOWSTONE_DUST)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_glowstone", InventoryChangeTrigger.TriggerInstance.hasItems(Items.GLOWSTONE_DUST, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Six gold ingots per addon, the same count as every other variant in this ring layout.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_GOLD.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.GOLD_INGOT)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_gold", InventoryChangeTrigger.TriggerInstance.hasItems(Items.GOLD_INGOT, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Amethyst shards are matched as the single shard item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_AMETHYST.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.AMETHYST_SHARD)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_amethyst", InventoryChangeTrigger.TriggerInstance.hasItems(Items.AMETHYST_SHARD, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Lapis lazuli here is the item; the lapis block is a different ingredient and would not
        // match.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_LAPIS.get())
                .pattern("A A")
                .pattern("ABA")
                .pattern("A A")
                .define('A', Items.LAPIS_LAZULI)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_lapis", InventoryChangeTrigger.TriggerInstance.hasItems(Items.LAPIS_LAZULI, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // The diamond and emerald variants use the single row "ABA", a 3x1 shape. It fits any row
        // of the 3x3 table but not the 2x2 inventory grid, and it consumes only two gems instead
        // of six.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_DIAMOND.get())
                .pattern("ABA")
                .define('A', Items.DIAMOND)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_diamond", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // Same one-row shape as the diamond addon, with two emeralds.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RANGE_ADDON_EMERALD.get())
                .pattern("ABA")
                .define('A', Items.EMERALD)
                .define('B', ModItems.BLANK_RANGE_ADDON.get())
                .unlockedBy("has_items_for_range_addon_emerald", InventoryChangeTrigger.TriggerInstance.hasItems(Items.EMERALD, ModItems.BLANK_RANGE_ADDON.get()))
                .save(recipeOutput);

        // The blank augment addon costs one template plus one advanced plate. Each of the
        // following single-augment addons adds one matching augment to a blank augment addon. Each
        // of them therefore costs a template, an advanced plate and that augment.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.ADDON_TEMPLATE.get())
                .requires(ModItems.ADVANCED_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_blank_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADDON_TEMPLATE.get(), ModItems.ADVANCED_MODULAR_PLATE.get()))
                .save(recipeOutput);

        // The silk touch augment consumed here is crafted in the augment section further down.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SILK_TOUCH_AUGMENT_ADDON.get())
                .requires(ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.SILK_TOUCH_AUGMENT.get())
                .unlockedBy("has_items_for_silk_touch_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BLANK_AUGMENT_ADDON.get(), ModItems.SILK_TOUCH_AUGMENT.get()))
                .save(recipeOutput);

        // Consumes a fortune augment; the resulting fortune addon is itself an ingredient of the
        // combined addon below.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.FORTUNE_AUGMENT_ADDON.get())
                .requires(ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.FORTUNE_AUGMENT.get())
                .unlockedBy("has_items_for_fortune_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BLANK_AUGMENT_ADDON.get(), ModItems.FORTUNE_AUGMENT.get()))
                .save(recipeOutput);

        // The auto smelt addon built here is also consumed by the combined recipe that follows.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.AUTO_SMELT_AUGMENT_ADDON.get())
                .requires(ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.AUTO_SMELT_AUGMENT.get())
                .unlockedBy("has_items_for_auto_smelt_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BLANK_AUGMENT_ADDON.get(), ModItems.AUTO_SMELT_AUGMENT.get()))
                .save(recipeOutput);

        // No blank addon here: two finished addons, auto smelt and fortune, merge with an adaptive
        // flesh plate. All three are consumed, so the player ends with one addon in place of two.
        // The unlock needs all three held at once.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.AUTO_SMELTING_FORTUNE_AUGMENT_ADDON.get())
                .requires(ModItems.AUTO_SMELT_AUGMENT_ADDON.get())
                .requires(ModItems.ADAPTIVE_FLESH_PLATE.get())
                .requires(ModItems.FORTUNE_AUGMENT_ADDON.get())
                .unlockedBy("has_items_for_auto_smelting_fortune_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.AUTO_SMELT_AUGMENT_ADDON.get(), ModItems.ADAPTIVE_FLESH_PLATE.get(), ModItems.FORTUNE_AUGMENT_ADDON.get()))
                .save(recipeOutput);

        // The void augment it consumes needs obsidian and ender pearls, from the misc augment
        // recipe below.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.VOID_AUGMENT_ADDON.get())
                .requires(ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.VOID_AUGMENT.get())
                .unlockedBy("has_items_for_void_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BLANK_AUGMENT_ADDON.get(), ModItems.VOID_AUGMENT.get()))
                .save(recipeOutput);

        // The input is the extractor augment, not the extractor tool itself; that augment in turn
        // consumes two extractor tools.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.CLAY_EXTRACTOR_AUGMENT_ADDON.get())
                .requires(ModItems.BLANK_AUGMENT_ADDON.get())
                .requires(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get())
                .unlockedBy("has_items_for_clay_extractor_augment_addon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.BLANK_AUGMENT_ADDON.get(), ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()))
                .save(recipeOutput);

        //SMITHING

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE.get())
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ModItems.BASIC_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_advanced_modular_clay_upgrade_smithing_template", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.BASIC_MODULAR_PLATE.get()).build(), ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build()))
                .save(recipeOutput);

        // Duplication recipe: one template plus two advanced plates give two templates, a net gain
        // of one template for two plates. Crafting one from scratch on the line before costs four
        // advanced plates and a basic plate. The explicit id avoids the default id that the shaped
        // template recipe already uses. The unlock needs a template and a plate held together.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE.get(), 2)
                .requires(ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE.get())
                .requires(ModItems.ADVANCED_MODULAR_PLATE.get(), 2)
                .unlockedBy("has_items_for_advanced_modular_clay_upgrade_smithing_template_duplicate",
                        InventoryChangeTrigger.TriggerInstance.hasItems(
                                ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE.get()).build(),
                                ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build()))
                .save(recipeOutput, "mattsmodulararmory:advanced_modular_clay_upgrade_smithing_template_duplicate");

        // Items to upgrade, in the same order as their upgraded counterparts in AdvancedModularClayItems
        List<Item> ModularClayItems = List.of(
                ModItems.MODULAR_CLAY_SWORD.get(),
                ModItems.MODULAR_CLAY_PICKAXE.get(),
                ModItems.MODULAR_CLAY_AXE.get(),
                ModItems.MODULAR_CLAY_SHOVEL.get(),
                ModItems.MODULAR_CLAY_HOE.get(),
                ModItems.MODULAR_CLAY_HELMET.get(),
                ModItems.MODULAR_CLAY_CHESTPLATE.get(),
                ModItems.MODULAR_CLAY_LEGGINGS.get(),
                ModItems.MODULAR_CLAY_BOOTS.get()
        );

        // Element i must be the upgraded form of element i in the list above, since the loop pairs
        // them only by index. Both lists hold nine entries in sword, pickaxe, axe, shovel, hoe,
        // helmet, chestplate, leggings, boots order. List.of returns an unmodifiable list.
        List<Item> AdvancedModularClayItems = List.of(
                ModItems.ADVANCED_MODULAR_CLAY_SWORD.get(),
                ModItems.ADVANCED_MODULAR_CLAY_PICKAXE.get(),
                ModItems.ADVANCED_MODULAR_CLAY_AXE.get(),
                ModItems.ADVANCED_MODULAR_CLAY_SHOVEL.get(),
                ModItems.ADVANCED_MODULAR_CLAY_HOE.get(),
                ModItems.ADVANCED_MODULAR_CLAY_HELMET.get(),
                ModItems.ADVANCED_MODULAR_CLAY_CHESTPLATE.get(),
                ModItems.ADVANCED_MODULAR_CLAY_LEGGINGS.get(),
                ModItems.ADVANCED_MODULAR_CLAY_BOOTS.get()
        );

        // Loop through both lists
        for (int i = 0; i < ModularClayItems.size(); i++) {
            // Each pass builds one smithing transform. The template is the upgrade template, the
            // base is the basic item at i, the addition is an advanced plate, and the result is
            // the advanced item at i. A smithing transform carries the base item's data over to
            // the result. The id joins the result's and the base's item names with "_from_" under
            // the mod namespace, so the nine pairs get nine distinct ids. The bound is the basic
            // list's size, so a shorter advanced list would make get(i) throw
            // IndexOutOfBoundsException.
            SmithingTransformRecipeBuilder.smithing(
                            Ingredient.of(ModItems.ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE.get()),     // Template item
                            Ingredient.of(ModularClayItems.get(i)),                                // Basic item
                            Ingredient.of(ModItems.ADVANCED_MODULAR_PLATE.get()),                // Reinforcement item
                            RecipeCategory.TOOLS,                                                  // Category
                            AdvancedModularClayItems.get(i))                                          // Result item
                    .unlocks(getHasName(ModItems.ADVANCED_MODULAR_PLATE.get()), has(ModItems.ADVANCED_MODULAR_PLATE.get()))  // Requirement to unlock this recipe
                    .save(recipeOutput, "mattsmodulararmory:" + getConversionRecipeName(AdvancedModularClayItems.get(i), ModularClayItems.get(i)));  // Save recipe
        }

        // Four adaptive flesh plates surround an advanced plate. Each flesh plate already holds an
        // advanced plate, so one template costs five advanced plates and thirty-two flesh in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE.get())
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', ModItems.ADAPTIVE_FLESH_PLATE.get())
                .define('B', ModItems.ADVANCED_MODULAR_PLATE.get())
                .unlockedBy("has_items_for_adaptive_flesh_upgrade_smithing_template", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build(), ItemPredicate.Builder.item().of(ModItems.ADAPTIVE_FLESH_PLATE.get()).build()))
                .save(recipeOutput);

        // One template plus two flesh plates give two templates. The id is explicit because the
        // shaped recipe just above owns the template's default id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE.get(), 2)
                .requires(ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE.get())
                .requires(ModItems.ADAPTIVE_FLESH_PLATE.get(), 2)
                .unlockedBy("has_items_for_adaptive_flesh_upgrade_smithing_template_duplicate",
                        InventoryChangeTrigger.TriggerInstance.hasItems(
                                ItemPredicate.Builder.item().of(ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE.get()).build(),
                                ItemPredicate.Builder.item().of(ModItems.ADAPTIVE_FLESH_PLATE.get()).build()))
                .save(recipeOutput, "mattsmodulararmory:adaptive_flesh_upgrade_smithing_template_duplicate");

        // Nine entries in the same slot order as the other two lists. It is the result list of the
        // second loop and the base list of the third.
        List<Item> AdaptiveFleshItems = List.of(
                ModItems.ADAPTIVE_FLESH_SWORD.get(),
                ModItems.ADAPTIVE_FLESH_PICKAXE.get(),
                ModItems.ADAPTIVE_FLESH_AXE.get(),
                ModItems.ADAPTIVE_FLESH_SHOVEL.get(),
                ModItems.ADAPTIVE_FLESH_HOE.get(),
                ModItems.ADAPTIVE_FLESH_HELMET.get(),
                ModItems.ADAPTIVE_FLESH_CHESTPLATE.get(),
                ModItems.ADAPTIVE_FLESH_LEGGINGS.get(),
                ModItems.ADAPTIVE_FLESH_BOOTS.get()
        );

        // Loop through both lists
        for (int i = 0; i < AdvancedModularClayItems.size(); i++) {
            // The second tier reuses AdvancedModularClayItems as bases, so an item upgraded in the
            // first loop can be upgraded again here. The bound now comes from that base list, and
            // AdaptiveFleshItems must be at least as long. The unlock needs only a flesh plate,
            // not the template or the base item.
            SmithingTransformRecipeBuilder.smithing(
                            Ingredient.of(ModItems.ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE.get()),     // Template item
                            Ingredient.of(AdvancedModularClayItems.get(i)),                                // Basic item
                            Ingredient.of(ModItems.ADAPTIVE_FLESH_PLATE.get()),                // Reinforcement item
                            RecipeCategory.TOOLS,                                                  // Category
                            AdaptiveFleshItems.get(i))                                          // Result item
                    .unlocks(getHasName(ModItems.ADAPTIVE_FLESH_PLATE.get()), has(ModItems.ADAPTIVE_FLESH_PLATE.get()))  // Requirement to unlock this recipe
                    .save(recipeOutput, "mattsmodulararmory:" + getConversionRecipeName(AdaptiveFleshItems.get(i), AdvancedModularClayItems.get(i)));  // Save recipe
        }

        // Four biorite plates surround one adaptive flesh plate. The biorite plate's own recipe
        // already consumes a flesh plate, so this template holds five of them.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE.get())
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', ModItems.BIORITE_PLATE.get())
                .define('B', ModItems.ADAPTIVE_FLESH_PLATE.get())
                .unlockedBy("has_items_for_biorite_upgrade_smithing_template", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.BIORITE_PLATE.get()).build(), ItemPredicate.Builder.item().of(ModItems.ADAPTIVE_FLESH_PLATE.get()).build()))
                .save(recipeOutput);

        // One template plus two biorite plates give two templates. The explicit id keeps it clear
        // of the shaped template's default id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE.get(), 2)
                .requires(ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE.get())
                .requires(ModItems.BIORITE_PLATE.get(), 2)
                .unlockedBy("has_items_for_biorite_upgrade_smithing_template_duplicate",
                        InventoryChangeTrigger.TriggerInstance.hasItems(
                                ItemPredicate.Builder.item().of(ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE.get()).build(),
                                ItemPredicate.Builder.item().of(ModItems.BIORITE_PLATE.get()).build()))
                .save(recipeOutput, "mattsmodulararmory:biorite_upgrade_smithing_template_duplicate");

        // Result list of the third loop, aligned by index with AdaptiveFleshItems.
        List<Item> BioriteItems = List.of(
                ModItems.BIORITE_SWORD.get(),
                ModItems.BIORITE_PICKAXE.get(),
                ModItems.BIORITE_AXE.get(),
                ModItems.BIORITE_SHOVEL.get(),
                ModItems.BIORITE_HOE.get(),
                ModItems.BIORITE_HELMET.get(),
                ModItems.BIORITE_CHESTPLATE.get(),
                ModItems.BIORITE_LEGGINGS.get(),
                ModItems.BIORITE_BOOTS.get()
        );

        // Loop through both lists
        for (int i = 0; i < AdaptiveFleshItems.size(); i++) {
            // Last tier: flesh items become biorite items using the biorite template and a biorite
            // plate as the addition. The id is formed from the biorite result and the flesh base
            // as in the earlier loops, and the unlock needs only a biorite plate.
            SmithingTransformRecipeBuilder.smithing(
                            Ingredient.of(ModItems.BIORITE_UPGRADE_SMITHING_TEMPLATE.get()),     // Template item
                            Ingredient.of(AdaptiveFleshItems.get(i)),                                // Basic item
                            Ingredient.of(ModItems.BIORITE_PLATE.get()),                // Reinforcement item
                            RecipeCategory.TOOLS,                                                  // Category
                            BioriteItems.get(i))                                          // Result item
                    .unlocks(getHasName(ModItems.BIORITE_PLATE.get()), has(ModItems.BIORITE_PLATE.get()))  // Requirement to unlock this recipe
                    .save(recipeOutput, "mattsmodulararmory:" + getConversionRecipeName(BioriteItems.get(i), AdaptiveFleshItems.get(i)));  // Save recipe
        }

        //AUGMENT RECIPES
        //Gear Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.UNBREAKING_AUGMENT.get())
                .pattern("CBC")
                .pattern("BAB")
                .pattern("CBC")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.OBSIDIAN)
                .define('C', Blocks.IRON_BLOCK)
                .unlockedBy("has_items_for_unbreaking_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.OBSIDIAN, Blocks.IRON_BLOCK))
                .save(recipeOutput);

        // Four experience bottles in the corners and four lapis blocks on the edges surround an
        // advanced plate. The unbreaking augment above uses the same frame with iron blocks in the
        // corners and obsidian on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MENDING_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.EXPERIENCE_BOTTLE)
                .define('C', Blocks.LAPIS_BLOCK)
                .unlockedBy("has_items_for_mending_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.EXPERIENCE_BOTTLE, Blocks.LAPIS_BLOCK))
                .save(recipeOutput);
        //Tool Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.EFFICIENCY_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.REDSTONE)
                .define('C', Blocks.REDSTONE_BLOCK)
                .unlockedBy("has_items_for_efficiency_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.REDSTONE, Blocks.REDSTONE_BLOCK))
                .save(recipeOutput);

        // Wool comes from the WOOL tag, so any colour counts. The tag is why this unlock wraps
        // every item, tagged or not, as an ItemPredicate. It takes six wool in the top and bottom
        // rows and two emeralds beside the plate.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SILK_TOUCH_AUGMENT.get())
                .pattern("BBB")
                .pattern("CAC")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ItemTags.WOOL)
                .define('C', Items.EMERALD)
                .unlockedBy("has_items_for_silk_touch_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build(), ItemPredicate.Builder.item().of(ItemTags.WOOL).build(), ItemPredicate.Builder.item().of(Items.EMERALD).build()))
                .save(recipeOutput);

        // Fortune and looting both put lapis blocks on the edges. The corner item differs, lapis
        // lazuli here and quartz for looting, so one grid never matches both.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FORTUNE_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.LAPIS_LAZULI)
                .define('C', Blocks.LAPIS_BLOCK)
                .unlockedBy("has_items_for_fortune_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.LAPIS_LAZULI, Blocks.LAPIS_BLOCK))
                .save(recipeOutput);
        //Sword Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SHARPNESS_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.QUARTZ)
                .define('C', Blocks.QUARTZ_BLOCK)
                .unlockedBy("has_items_for_sharpness_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.QUARTZ, Blocks.QUARTZ_BLOCK))
                .save(recipeOutput);

        // Rotten flesh and bone sit in opposite corners with quartz blocks on the edges. The
        // mirror image swaps which diagonal holds the flesh, and mirrored matching accepts that
        // arrangement too.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SMITE_AUGMENT.get())
                .pattern("BDC")
                .pattern("DAD")
                .pattern("CDB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.ROTTEN_FLESH)
                .define('C', Items.BONE)
                .define('D', Blocks.QUARTZ_BLOCK)
                .unlockedBy("has_items_for_smite_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.ROTTEN_FLESH, Items.BONE, Blocks.QUARTZ_BLOCK))
                .save(recipeOutput);

        // String corners with quartz block edges. Sharpness above uses quartz corners in the same
        // frame, so swapping the corner item selects the augment.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BANE_OF_ARTHROPODS_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.STRING)
                .define('C', Blocks.QUARTZ_BLOCK)
                .unlockedBy("has_items_for_bane_of_arthropods_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.STRING, Blocks.QUARTZ_BLOCK))
                .save(recipeOutput);

        // Same point-symmetric frame as smite, with fish from the FISHES tag and prismarine shards
        // in the corners. The tag again forces predicate builders for all four unlock items.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.IMPALING_AUGMENT.get())
                .pattern("BDC")
                .pattern("DAD")
                .pattern("CDB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ItemTags.FISHES)
                .define('C', Items.PRISMARINE_SHARD)
                .define('D', Blocks.QUARTZ_BLOCK)
                .unlockedBy("has_items_for_impaling_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()).build(), ItemPredicate.Builder.item().of(ItemTags.FISHES).build(), ItemPredicate.Builder.item().of(Items.PRISMARINE_SHARD).build(), ItemPredicate.Builder.item().of(Blocks.QUARTZ_BLOCK).build()))
                .save(recipeOutput);

        // Four quartz in the corners and four lapis blocks on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.LOOTING_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.QUARTZ)
                .define('C', Blocks.LAPIS_BLOCK)
                .unlockedBy("has_items_for_looting_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.QUARTZ, Blocks.LAPIS_BLOCK))
                .save(recipeOutput);

        // A plus shape with empty corners: pistons left and right of the plate, quartz above and
        // below.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.KNOCKBACK_AUGMENT.get())
                .pattern(" C ")
                .pattern("BAB")
                .pattern(" C ")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.PISTON)
                .define('C', Items.QUARTZ)
                .unlockedBy("has_items_for_knockback_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.PISTON, Items.QUARTZ))
                .save(recipeOutput);

        // Four blaze powder in a plus around the plate; all four corners must stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FIRE_ASPECT_AUGMENT.get())
                .pattern(" B ")
                .pattern("BAB")
                .pattern(" B ")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.BLAZE_POWDER)
                .unlockedBy("has_items_for_fire_aspect_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.BLAZE_POWDER))
                .save(recipeOutput);
        //Armor Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.PROTECTION_AUGMENT.get())
                .pattern("BCB")
                .pattern("BAB")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.IRON_INGOT)
                .define('C', Blocks.IRON_BLOCK)
                .unlockedBy("has_items_for_protection_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.IRON_INGOT, Blocks.IRON_BLOCK))
                .save(recipeOutput);

        // Built on a finished protection augment rather than an advanced plate. The protection
        // recipe just above, six iron ingots and two iron blocks around a plate, must be crafted
        // first. The same holds for projectile protection, fire protection and feather falling.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BLAST_PROTECTION_AUGMENT.get())
                .pattern(" B ")
                .pattern("BAB")
                .pattern(" B ")
                .define('A', ModItems.PROTECTION_AUGMENT.get())
                .define('B', Blocks.OBSIDIAN)
                .unlockedBy("has_items_for_blast_protection_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.PROTECTION_AUGMENT.get(), Blocks.OBSIDIAN))
                .save(recipeOutput);

        // Traced row by row, five planks from the tag form a U around the protection augment, with
        // one iron ingot top centre and both bottom corners empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.PROJECTILE_PROTECTION_AUGMENT.get())
                .pattern("BCB")
                .pattern("BAB")
                .pattern(" B ")
                .define('A', ModItems.PROTECTION_AUGMENT.get())
                .define('B', ItemTags.PLANKS)
                .define('C', Items.IRON_INGOT)
                .unlockedBy("has_items_for_projectile_protection_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.PROTECTION_AUGMENT.get()).build(), ItemPredicate.Builder.item().of(ItemTags.PLANKS).build(), ItemPredicate.Builder.item().of(Items.IRON_INGOT).build()))
                .save(recipeOutput);

        // Blaze powder above and below and magma blocks on the sides; the corners stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FIRE_PROTECTION_AUGMENT.get())
                .pattern(" B ")
                .pattern("CAC")
                .pattern(" B ")
                .define('A', ModItems.PROTECTION_AUGMENT.get())
                .define('B', Items.BLAZE_POWDER)
                .define('C', Blocks.MAGMA_BLOCK)
                .unlockedBy("has_items_for_fire_protection_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.PROTECTION_AUGMENT.get(), Items.BLAZE_POWDER, Blocks.MAGMA_BLOCK))
                .save(recipeOutput);

        // Eight cactus surround the plate. Blocks.CACTUS is accepted because blocks act as
        // ItemLike through their block item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.THORNS_AUGMENT.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.CACTUS)
                .unlockedBy("has_items_for_thorns_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.CACTUS))
                .save(recipeOutput);

        // Eight glass bottles surround the plate.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.RESPIRATION_AUGMENT.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.GLASS_BOTTLE)
                .unlockedBy("has_items_for_respiration_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.GLASS_BOTTLE))
                .save(recipeOutput);

        // Four prismarine shards in the corners and four prismarine blocks on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.AQUA_AFFINITY_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.PRISMARINE_SHARD)
                .define('C', Blocks.PRISMARINE)
                .unlockedBy("has_items_for_aqua_affinity_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.PRISMARINE_SHARD, Blocks.PRISMARINE))
                .save(recipeOutput);
        //Boots Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SWIFT_SNEAK_AUGMENT.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.SCULK)
                .define('C', Items.ECHO_SHARD)
                .unlockedBy("has_items_for_swift_sneak_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.SCULK, Items.ECHO_SHARD))
                .save(recipeOutput);

        // This unlock passes ItemPredicate builders without calling build. hasItems has an
        // overload taking builders, and that overload builds each one itself. Four feathers and
        // three wool, any colour from the tag, surround a protection augment, with the top middle
        // slot empty. The swift sneak recipe above spends seven sculk and an echo shard.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FEATHER_FALLING_AUGMENT.get())
                .pattern("B B")
                .pattern("BAB")
                .pattern("CCC")
                .define('A', ModItems.PROTECTION_AUGMENT.get())
                .define('B', Items.FEATHER)
                .define('C', ItemTags.WOOL)
                .unlockedBy("has_items_for_feather_falling_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.PROTECTION_AUGMENT.get()), ItemPredicate.Builder.item().of(Items.FEATHER), ItemPredicate.Builder.item().of(ItemTags.WOOL)))
                .save(recipeOutput);

        // Five packed ice in the top row and on the sides, and three blue ice along the bottom.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROST_WALKER_AUGMENT.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("CCC")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.PACKED_ICE)
                .define('C', Blocks.BLUE_ICE)
                .unlockedBy("has_items_for_frost_walker_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.PACKED_ICE, Blocks.BLUE_ICE))
                .save(recipeOutput);

        // Uses the same builder-taking overload as feather falling. Four prismarine shards and two
        // fish from the FISHES tag are needed, and the top middle and bottom middle slots stay
        // empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DEPTH_STRIDER_AUGMENT.get())
                .pattern("B B")
                .pattern("BAB")
                .pattern("C C")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.PRISMARINE_SHARD)
                .define('C', ItemTags.FISHES)
                .unlockedBy("has_items_for_depth_strider_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(ModItems.ADVANCED_MODULAR_PLATE.get()), ItemPredicate.Builder.item().of(Items.PRISMARINE_SHARD), ItemPredicate.Builder.item().of(ItemTags.FISHES)))
                .save(recipeOutput);

        // Four gold ingots and two soul sand, laid out like depth strider.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SOUL_SPEED_AUGMENT.get())
                .pattern("B B")
                .pattern("BAB")
                .pattern("C C")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.GOLD_INGOT)
                .define('C', Blocks.SOUL_SAND)
                .unlockedBy("has_items_for_soul_speed_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.GOLD_INGOT, Blocks.SOUL_SAND))
                .save(recipeOutput);
        //Enhancement Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.AUTO_SMELT_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.BLAZE_POWDER)
                .define('C', Blocks.FURNACE)
                .unlockedBy("has_items_for_auto_smelt_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.BLAZE_POWDER, Blocks.FURNACE))
                .save(recipeOutput);

        // Iron ingots above and below and diamonds on the sides. The auto smelt augment above
        // instead uses blaze powder corners and furnace edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DIAMOND_SHARPENED_AUGMENT.get())
                .pattern(" B ")
                .pattern("CAC")
                .pattern(" B ")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.IRON_INGOT)
                .define('C', Items.DIAMOND)
                .unlockedBy("has_items_for_diamond_sharpened_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.IRON_INGOT, Items.DIAMOND))
                .save(recipeOutput);
        //Toolkit Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get())
                .pattern("BBB")
                .pattern("CAC")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', ModItems.MODULAR_CLAY.get())
                .define('C', ModItems.MODULAR_CLAY_EXTRACTOR.get())
                .unlockedBy("has_items_for_modular_clay_extractor_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), ModItems.MODULAR_CLAY.get(), ModItems.MODULAR_CLAY_EXTRACTOR.get()))
                .save(recipeOutput);

        // Eight scaffolding surround the plate. The clay extractor augment above spends six
        // modular clay and two extractor tools around its plate.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SCAFFOLDING_AUGMENT.get())
                .pattern("BBB")
                .pattern("BAB")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.SCAFFOLDING)
                .unlockedBy("has_items_for_scaffolding_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.SCAFFOLDING))
                .save(recipeOutput);

        // Four glowstone dust in the corners and four glowstone blocks on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ILLUMINATOR_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.GLOWSTONE_DUST)
                .define('C', Blocks.GLOWSTONE)
                .unlockedBy("has_items_for_illuminator_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.GLOWSTONE_DUST, Blocks.GLOWSTONE))
                .save(recipeOutput);
        //Misc Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.VOID_AUGMENT.get())
                .pattern("BBB")
                .pattern("CAC")
                .pattern("BBB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.OBSIDIAN)
                .define('C', Items.ENDER_PEARL)
                .unlockedBy("has_items_for_void_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.OBSIDIAN, Items.ENDER_PEARL))
                .save(recipeOutput);

        // Redstone blocks sit in the top corners, the top middle slot is empty, and three iron
        // blocks form the sides and bottom middle. The void augment above uses six obsidian and
        // two ender pearls.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MAGNET_AUGMENT.get())
                .pattern("B B")
                .pattern("CAC")
                .pattern(" C ")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Blocks.REDSTONE_BLOCK)
                .define('C', Blocks.IRON_BLOCK)
                .unlockedBy("has_items_for_magnet_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Blocks.REDSTONE_BLOCK, Blocks.IRON_BLOCK))
                .save(recipeOutput);


        //Debuff Augments
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.POISON_AUGMENT.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("DCD")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.NETHER_WART)
                .define('C', Items.SPIDER_EYE)
                .define('D', Items.BLAZE_POWDER)
                .unlockedBy("has_items_for_poison_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.NETHER_WART, Items.SPIDER_EYE, Items.BLAZE_POWDER))
                .save(recipeOutput);

        // The wither skeleton skull and wither rose are given as Blocks constants and used through
        // their item forms. Coal here is the single Items.COAL item, not the COALS tag, so
        // charcoal does not count. It takes four coal, one skull and three roses, and the unlock
        // needs all four kinds held at once. The poison recipe above uses two nether wart, three
        // spider eyes, two blaze powder and a plate.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.WITHER_AUGMENT.get())
                .pattern("BCB")
                .pattern("DAD")
                .pattern("BDB")
                .define('A', ModItems.ADVANCED_MODULAR_PLATE.get())
                .define('B', Items.COAL)
                .define('C', Blocks.WITHER_SKELETON_SKULL)
                .define('D', Blocks.WITHER_ROSE)
                .unlockedBy("has_items_for_wither_augment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ADVANCED_MODULAR_PLATE.get(), Items.COAL, Blocks.WITHER_SKELETON_SKULL, Blocks.WITHER_ROSE))
                .save(recipeOutput);
    }
}
