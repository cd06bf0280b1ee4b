// Stand-in for the host's Blocks: the vanilla blocks the mod and tries name, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Dispenser, furnace and hopper are plain blocks here, so hasBlockEntity is false for them, unlike
 * the game, where each owns a block entity; cactus and nether wart keep the default canSurvive,
 * which is always true here, unlike the game's placement rules.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().noLootTable()));
    public static final Block STONE = register("stone", dropping(Properties.of().strength(1.5f).requiresCorrectToolForDrops(), "cobblestone", false));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().strength(2.0f).requiresCorrectToolForDrops()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5f)));
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5f)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6f)));
    public static final Block CLAY = register("clay", new Block(Properties.of().strength(0.6f)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0f)));
    public static final Block IRON_ORE = register("iron_ore", dropping(Properties.of().strength(3.0f).requiresCorrectToolForDrops(), "raw_iron", true));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().strength(50.0f).requiresCorrectToolForDrops()));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of().strength(0.5f)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().strength(100.0f).replaceable().noLootTable()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().strength(100.0f).replaceable().noLootTable()));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().strength(0.5f).noLootTable()));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().strength(0.5f)));
    public static final Block BLUE_ICE = register("blue_ice", new Block(Properties.of().strength(2.8f)));
    public static final Block CAULDRON = register("cauldron", new Block(Properties.of().strength(2.0f).requiresCorrectToolForDrops()));
    public static final Block WATER_CAULDRON = register("water_cauldron", new Block(Properties.of().strength(2.0f).requiresCorrectToolForDrops()));
    public static final Block NETHER_WART = register("nether_wart", new Block(Properties.of().instabreak()));
    public static final Block CACTUS = register("cactus", new Block(Properties.of().strength(0.4f)));
    public static final Block DISPENSER = register("dispenser", new Block(Properties.of().strength(3.5f).requiresCorrectToolForDrops()));
    public static final Block FURNACE = register("furnace", new Block(Properties.of().strength(3.5f).requiresCorrectToolForDrops()));
    public static final Block HOPPER = register("hopper", new Block(Properties.of().strength(3.0f).requiresCorrectToolForDrops()));
    public static final Block PISTON = register("piston", new Block(Properties.of().strength(1.5f)));
    public static final Block GLOWSTONE = register("glowstone", new Block(Properties.of().strength(0.3f)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5.0f).requiresCorrectToolForDrops()));
    public static final Block LAPIS_BLOCK = register("lapis_block", new Block(Properties.of().strength(3.0f).requiresCorrectToolForDrops()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of().strength(5.0f).requiresCorrectToolForDrops()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(Properties.of().strength(0.8f).requiresCorrectToolForDrops()));
    public static final Block PRISMARINE = register("prismarine", new Block(Properties.of().strength(1.5f).requiresCorrectToolForDrops()));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().strength(0.5f).requiresCorrectToolForDrops()));
    public static final Block SCULK = register("sculk", new Block(Properties.of().strength(0.2f)));
    public static final Block SCAFFOLDING = register("scaffolding", new Block(Properties.of().instabreak()));
    public static final Block WITHER_ROSE = register("wither_rose", new Block(Properties.of().instabreak()));
    public static final Block WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Block(Properties.of().strength(1.0f)));

    public static void bootstrap() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }

    /**
     * The game takes these drops from data-driven loot tables, while this stub hard-codes them:
     * silk touch keeps the block's own drops, else the named item, with the game's ore fortune
     * bonus, e.g. fortune 2 gives nextInt(4) in 0..3, minus one, floored at zero, plus one: 1 to 3
     * items.
     */
    private static Block dropping(Properties properties, String drop, boolean fortuneBonus) {
        return new Block(properties) {
            @Override
            List<ItemStack> lootDrops(BlockState state, boolean silkTouch, int fortune, RandomSource random) {
                if (silkTouch) return super.lootDrops(state, true, fortune, random);
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(drop));
                int count = fortuneBonus && fortune > 0 ? Math.max(0, random.nextInt(fortune + 2) - 1) + 1 : 1;
                return new ArrayList<>(List.of(new ItemStack(item, count)));
            }
        };
    }
}
