/*
 * Checks the modular tools: mining speed and harvest rules, wear per block, right-click augments
 * that place or convert blocks, and augments that act on block breaks. Tools come from
 * GearDurabilityTest.gear; right-clicks go through useOn with a hit at a block's centre, and
 * breaks are simulated by posting a BreakEvent while the tool is in the player's main hand.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.GearDurabilityTest.gear;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DiggerTest {
    static InteractionResult use(ItemStack stack, BlockPos pos, Direction face) {
        // The tool goes in the main hand first so the player in the context holds the stack under
        // test.
        TestHost.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().useOn(new UseOnContext(TestHost.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)));
    }

    static int dropped(Item item) {
        // Sums the counts of every dropped stack of the item in the box from −50 to 50, so the
        // total includes drops from earlier steps of the same test.
        return TestHost.level.getEntitiesOfClass(ItemEntity.class, new AABB(-50, -50, -50, 50, 50, 50)).stream()
                .filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    // +1 speed on its own tag (+3 Diamond Sharpened), Sharpened harvests needs-diamond blocks of its tag, 1 wear a block (sword 2)
    @Test
    void diggerMining() {
        TestHost.start();
        var level = TestHost.level;
        BlockState stone = Blocks.STONE.defaultBlockState(), dirt = Blocks.DIRT.defaultBlockState(), obsidian = Blocks.OBSIDIAN.defaultBlockState();
        ItemStack pick = gear(ModItems.MODULAR_CLAY_PICKAXE), sharp = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.DIAMOND_SHARPENED_AUGMENT, 1);
        Item item = pick.getItem();
        assertEquals(5f, item.getDestroySpeed(pick, stone));
        // Stone is on the pickaxe's tag: 5 plain and 7 with Diamond Sharpened, the 2 between them
        // being the gap between the +1 and +3 bonuses.
        assertEquals(7f, item.getDestroySpeed(sharp, stone));
        // Dirt is off the pickaxe's tag, so no bonus applies and the speed is 1.
        assertEquals(1f, item.getDestroySpeed(sharp, dirt));
        assertFalse(item.isCorrectToolForDrops(pick, obsidian));
        assertTrue(item.isCorrectToolForDrops(sharp, obsidian));
        ItemStack shovel = gear(ModItems.MODULAR_CLAY_SHOVEL, ModItems.DIAMOND_SHARPENED_AUGMENT, 1);
        assertEquals(7f, shovel.getItem().getDestroySpeed(shovel, dirt));
        // Diamond Sharpened lets the shovel harvest needs-diamond blocks only within its own tag,
        // so obsidian still fails.
        assertFalse(shovel.getItem().isCorrectToolForDrops(shovel, obsidian));
        ItemStack axe = gear(ModItems.MODULAR_CLAY_AXE);
        assertEquals(5f, axe.getItem().getDestroySpeed(axe, Blocks.OAK_LOG.defaultBlockState()));

        BlockPos pos = new BlockPos(0, 5, 0);
        level.setBlockAndUpdate(pos, stone);
        item.mineBlock(pick, level, stone, pos, TestHost.player);
        // One block of stone costs the pickaxe 1 wear and the sword 2.
        assertEquals(1, pick.getDamageValue());
        ItemStack sword = gear(ModItems.MODULAR_CLAY_SWORD);
        sword.getItem().mineBlock(sword, level, stone, pos, TestHost.player);
        assertEquals(2, sword.getDamageValue());
        BlockState instant = ModBlocks.ILLUMINATOR_AUGMENT_BLOCK.get().defaultBlockState();
        level.setBlockAndUpdate(pos, instant);
        item.mineBlock(pick, level, instant, pos, TestHost.player);
        // Mining the illuminator augment block adds no wear, leaving 1.
        assertEquals(1, pick.getDamageValue());
    }

    // Clay extraction (augment and item), scaffolding with its life from the level, illuminator, by right-click
    @Test
    void rightClickAugments() {
        TestHost.start();
        var level = TestHost.level;
        BlockPos clay = new BlockPos(0, 10, 0);
        level.setBlockAndUpdate(clay, Blocks.CLAY.defaultBlockState());
        ItemStack shovel = gear(ModItems.MODULAR_CLAY_SHOVEL, ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT, 1);
        assertTrue(use(shovel, clay, Direction.UP).consumesAction());
        // The extractor augment turns clay into dirt, drops 2 to 4 modular clay and costs the
        // shovel 5 wear.
        assertTrue(level.getBlockState(clay).is(Blocks.DIRT));
        int popped = dropped(ModItems.MODULAR_CLAY.get());
        assertTrue(popped >= 2 && popped <= 4, "" + popped);
        assertEquals(5, shovel.getDamageValue());
        ItemStack extractor = new ItemStack(ModItems.MODULAR_CLAY_EXTRACTOR.get());
        // The block is dirt now, so the plain extractor item has nothing to act on and passes.
        assertEquals(InteractionResult.PASS, use(extractor, clay, Direction.UP));
        level.setBlockAndUpdate(clay, Blocks.CLAY.defaultBlockState());
        assertTrue(use(extractor, clay, Direction.UP).consumesAction());
        assertTrue(level.getBlockState(clay).is(Blocks.DIRT));
        // dropped counts all clay so far, so the second extraction shows as at least 2 more than
        // the first, at 1 wear for the item.
        assertTrue(dropped(ModItems.MODULAR_CLAY.get()) >= popped + 2);
        assertEquals(1, extractor.getDamageValue());

        BlockPos base = new BlockPos(5, 10, 5);
        level.setBlockAndUpdate(base, Blocks.STONE.defaultBlockState());
        ItemStack pick = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.SCAFFOLDING_AUGMENT, 2, ModItems.ILLUMINATOR_AUGMENT, 1);
        assertTrue(use(pick, base, Direction.UP).consumesAction());
        assertTrue(level.getBlockState(base.above()).is(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get()));
        // With both Scaffolding and Illuminator on, the click places scaffolding above the block
        // for 2 wear, not the 5 an illuminator placement costs.
        assertEquals(2, pick.getDamageValue());
        for (int i = 0; i < 50; i++) level.tick();
        assertTrue(level.getBlockState(base.above()).is(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get()), "level 2 lasts 60 ticks");
        for (int i = 0; i < 10; i++) level.tick();
        // 60 ticks in all clears it, 10 after the check at 50.
        assertTrue(level.getBlockState(base.above()).isAir());

        ItemStack lamp = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.ILLUMINATOR_AUGMENT, 1);
        assertTrue(use(lamp, base, Direction.EAST).consumesAction());
        // The illuminator block goes on the side of the clicked face, east here, for 5 wear.
        assertTrue(level.getBlockState(base.east()).is(ModBlocks.ILLUMINATOR_AUGMENT_BLOCK.get()));
        assertEquals(5, lamp.getDamageValue());
        lamp.setDamageValue(lamp.getMaxDamage() - 1);
        // One wear from breaking, the tool refuses the click with PASS and places nothing to the
        // west.
        assertEquals(InteractionResult.PASS, use(lamp, base, Direction.WEST));
        assertTrue(level.getBlockState(base.west()).isAir());
    }

    static boolean breakWith(ItemStack tool, BlockPos pos, Block block) {
        TestHost.level.setBlockAndUpdate(pos, block.defaultBlockState());
        TestHost.player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        // Only posts the event, so the block changes only if a listener changes it; the return is
        // whether a listener cancelled the break.
        return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(TestHost.level, pos, block.defaultBlockState(), TestHost.player)).isCanceled();
    }

    // Auto Smelt drops the smelted item and cancels the break; Void removes the block without drops; skipped for silk touch, wrong or broken tools, creative
    @Test
    void blockBreakAugments() {
        TestHost.start();
        var level = TestHost.level;
        BlockPos pos = new BlockPos(0, 10, 0);
        ItemStack smelt = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.AUTO_SMELT_AUGMENT, 1);
        // Auto Smelt clears the block itself, drops one iron ingot instead of raw iron and cancels
        // the break, at 5 wear.
        assertTrue(breakWith(smelt, pos, Blocks.IRON_ORE));
        assertTrue(level.getBlockState(pos).isAir());
        assertEquals(1, dropped(Items.IRON_INGOT));
        assertEquals(0, dropped(Items.RAW_IRON));
        assertEquals(5, smelt.getDamageValue());

        ItemStack voider = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.VOID_AUGMENT, 1);
        int before = level.entities.size();
        // Void leaves the event uncancelled but clears the block with no new entities, so nothing
        // drops.
        assertFalse(breakWith(voider, pos, Blocks.STONE));
        assertTrue(level.getBlockState(pos).isAir());
        assertEquals(before, level.entities.size());

        // With Silk Touch present Auto Smelt does nothing: no cancel and the ore stays.
        assertFalse(breakWith(gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.AUTO_SMELT_AUGMENT, 1, ModItems.SILK_TOUCH_AUGMENT, 1), pos, Blocks.IRON_ORE));
        assertTrue(level.getBlockState(pos).is(Blocks.IRON_ORE));
        // Obsidian is beyond the clay pickaxe, so Void leaves it; a tool one wear from breaking
        // leaves stone the same way.
        breakWith(voider, pos, Blocks.OBSIDIAN);
        assertTrue(level.getBlockState(pos).is(Blocks.OBSIDIAN));
        voider.setDamageValue(voider.getMaxDamage() - 1);
        breakWith(voider, pos, Blocks.STONE);
        assertTrue(level.getBlockState(pos).is(Blocks.STONE));
        // A creative player gets no Auto Smelt; the flag is reset once checked.
        TestHost.player.creative = true;
        assertFalse(breakWith(smelt, pos, Blocks.IRON_ORE));
        assertTrue(level.getBlockState(pos).is(Blocks.IRON_ORE));
        TestHost.player.creative = false;
    }
}
