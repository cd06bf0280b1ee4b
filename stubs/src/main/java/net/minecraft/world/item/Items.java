// Stand-in for the host's Items: the vanilla items the mod names, plus an item for each vanilla block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.neoforged.neoforge.common.SimpleTier;

public final class Items {
    /**
     * The repair ingredient is empty here, while the real netherite tier repairs with netherite
     * ingots.
     */
    private static final Tier NETHERITE = new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0f, 4.0f, 15, () -> Ingredient.EMPTY);
    public static final Item AIR = register("air", new Item(new Item.Properties()));

    static {
        Blocks.bootstrap();
        // Every vanilla block that has no item yet gets a plain BlockItem with default properties,
        // so block-specific item classes and their settings are not reproduced.
        for (Block block : BuiltInRegistries.BLOCK.stream().toList()) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (id.getNamespace().equals("minecraft") && block != Blocks.AIR && !(block instanceof LiquidBlock) && !Item.BY_BLOCK.containsKey(block))
                BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
        }
    }

    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    /**
     * These are plain Items, so bone meal, bottles, ender pearls and buckets lack the use
     * behaviour of the real classes.
     */
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item CLAY_BALL = register("clay_ball", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item PRISMARINE_SHARD = register("prismarine_shard", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item SPIDER_EYE = register("spider_eye", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item CAULDRON = fromBlock("cauldron");
    public static final Item DIRT = fromBlock("dirt");
    public static final Item NETHER_WART = fromBlock("nether_wart");
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new PickaxeItem(NETHERITE, new Item.Properties().fireResistant().attributes(PickaxeItem.createAttributes(NETHERITE, 1.0f, -2.8f))));
    public static final Item NETHERITE_AXE = register("netherite_axe", new AxeItem(NETHERITE, new Item.Properties().fireResistant().attributes(AxeItem.createAttributes(NETHERITE, 5.0f, -3.0f))));
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", new ShovelItem(NETHERITE, new Item.Properties().fireResistant().attributes(ShovelItem.createAttributes(NETHERITE, 1.5f, -3.0f))));
    public static final Item NETHERITE_HOE = register("netherite_hoe", new HoeItem(NETHERITE, new Item.Properties().fireResistant().attributes(HoeItem.createAttributes(NETHERITE, -4.0f, 0.0f))));

    public static void bootstrap() {
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }

    private static Item fromBlock(String name) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(name));
        Item item = block == null ? null : Item.BY_BLOCK.get(block);
        return item != null ? item : register(name, new Item(new Item.Properties()));
    }
}
