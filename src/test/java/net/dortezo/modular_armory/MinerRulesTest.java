/*
 * Tests the modular miner's block entity. miner restarts TestHost, places the miner facing east at
 * M, fills slots and energy, and sets redstone mode 2; a test then places blocks with put,
 * advances the level with ticks and checks which blocks turned to air, the output slots and the
 * energy left. Because every miner call starts a fresh level, each case and loop iteration starts
 * from scratch. In these tests slot 0 takes mined drops, slot 1 clay, slot 9 the filter, slot 10
 * an augment, and slots 11-13 range addons.
 */
package net.dortezo.modular_armory;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.custom.helper.ModularMachineBlock;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static net.dortezo.modular_armory.TestHost.level;
import static org.junit.jupiter.api.Assertions.*;

class MinerRulesTest {
    /**
     * FRONT is the block directly east, the way the miner faces.
     */
    static final BlockPos M = new BlockPos(0, 1, 0), FRONT = M.east();

    // A miner facing east in a fresh level, ignoring redstone, with the given energy and slot contents (slot, stack pairs).
    static ModularMinerBlockEntity miner(int energy, Object... slots) {
        TestHost.start();
        level.setBlock(M, ModBlocks.MODULAR_MINER.get().defaultBlockState().setValue(ModularMachineBlock.FACING, Direction.EAST), 3);
        ModularMinerBlockEntity be = (ModularMinerBlockEntity) level.getBlockEntity(M);
        // Mode 2 ignores redstone, so tests about other rules never need a signal.
        be.setRedstoneMode(2);
        // Slot arguments come in pairs, an Integer slot index followed by an ItemStack.
        for (int i = 0; i < slots.length; i += 2) be.getItemHandler().setStackInSlot((Integer) slots[i], (ItemStack) slots[i + 1]);
        // Energy goes in chunks of at most 2500 until the stored amount reaches the target; for
        // example 13200 takes five full chunks and then 700.
        while (be.getEnergyStorage().getEnergyStored() < energy)
            be.getEnergyStorage().receiveEnergy(Math.min(2500, energy - be.getEnergyStorage().getEnergyStored()), false);
        return be;
    }

    @BeforeAll
    static void load() {
        // Starting the host before any test makes the registry-backed blocks and items usable in
        // stack and in filter setup, even before the first miner call.
        TestHost.start();
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static void put(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    static ItemStack stack(Object item, int count) {
        // A Block becomes its item form; any other argument is cast to Item.
        return new ItemStack(item instanceof Block b ? b.asItem() : (Item) item, count);
    }

    // Mode 0 runs only with a signal, mode 1 only without, mode 2 either way; ACTIVE follows.
    @Test
    void redstoneModesGate() {
        boolean[][] runs = {{true, false}, {false, true}, {true, true}}; // [mode][powered ? 0 : 1]
        for (int mode = 0; mode < 3; mode++) {
            ModularMinerBlockEntity be = miner(1000);
            be.setRedstoneMode(mode);
            for (int p = 0; p < 2; p++) {
                // Powering the position above M gives the signal; clear removes every powered
                // position for the unpowered half.
                if (p == 0) level.powered.add(M.above()); else level.powered.clear();
                put(FRONT, Blocks.STONE);
                // Stone is put back for each half, and 5 ticks are enough for one operation when
                // mining is allowed.
                ticks(5);
                assertEquals(runs[mode][p], level.getBlockState(FRONT).isAir(), "mode " + mode + " powered " + (p == 0));
                // The ACTIVE block state must match whether a block was mined.
                assertEquals(runs[mode][p], level.getBlockState(M).getValue(ModularMachineBlock.ACTIVE));
            }
        }
    }

    // Width and height addons widen the box around the centre line by their bonus, and no further.
    @Test
    void rangeAddonWidensBox() {
        BlockPos side = FRONT.south(), up = FRONT.above(), beyond = FRONT.south().south();
        miner(5000);
        put(side, Blocks.STONE);
        put(up, Blocks.STONE);
        ticks(40);
        // Without addons only FRONT is in range, so the block to the side survives 40 ticks.
        assertFalse(level.getBlockState(side).isAir());
        // One coal range addon each in slots 12 and 13 must reach the block one south and the one
        // above, but not the block two south.
        miner(5000, 12, stack(ModItems.RANGE_ADDON_COAL.get(), 1), 13, stack(ModItems.RANGE_ADDON_COAL.get(), 1));
        put(side, Blocks.STONE);
        put(up, Blocks.STONE);
        put(beyond, Blocks.STONE);
        ticks(60);
        assertTrue(level.getBlockState(side).isAir());
        assertTrue(level.getBlockState(up).isAir());
        assertFalse(level.getBlockState(beyond).isAir());
    }

    // A whitelist filter mines only the listed blocks, a blacklist only the others.
    @Test
    void whitelistAndBlacklist() {
        for (boolean whitelist : new boolean[]{true, false}) {
            ItemStack filter = new ItemStack(ModItems.BASIC_FILTER.get());
            filter.set(ModDataComponentTypes.FILTERED_ITEMS.get(), List.of(stack(Blocks.STONE, 1)));
            filter.set(ModDataComponentTypes.FILTER_IS_WHITELIST.get(), whitelist);
            // The range addon in slot 11 makes FRONT.east() reachable as well as FRONT, so both
            // the dirt and the stone are in range.
            miner(2000, 11, stack(ModItems.RANGE_ADDON_COAL.get(), 1), 9, filter);
            put(FRONT, Blocks.DIRT);
            put(FRONT.east(), Blocks.STONE);
            ticks(40);
            assertEquals(!whitelist, level.getBlockState(FRONT).isAir(), "dirt, whitelist " + whitelist);
            assertEquals(whitelist, level.getBlockState(FRONT.east()).isAir(), "stone, whitelist " + whitelist);
        }
    }

    // Each augment changes what one operation yields and draws its own cost on top of the flat 100.
    @Test
    void augmentEffectsAndCosts() {
        // Energy left is 1000 minus the flat 100 minus the augment's own cost, e.g. silk touch
        // 1000 - 100 - 50 = 850 and void 1000 - 100 - 10 = 890.
        Object[][] cases = { // augment, block mined, expected item, min count, max count, energy left of 1000
                {ModItems.SILK_TOUCH_AUGMENT_ADDON, Blocks.STONE, Blocks.STONE.asItem(), 1, 1, 850},
                {ModItems.AUTO_SMELT_AUGMENT_ADDON, Blocks.IRON_ORE, Items.IRON_INGOT, 1, 1, 500},
                {ModItems.AUTO_SMELTING_FORTUNE_AUGMENT_ADDON, Blocks.IRON_ORE, Items.IRON_INGOT, 1, 2, 175},
                {ModItems.VOID_AUGMENT_ADDON, Blocks.STONE, Items.AIR, 0, 0, 890},
                {ModItems.CLAY_EXTRACTOR_AUGMENT_ADDON, Blocks.STONE, ModItems.MODULAR_CLAY.get(), 2, 4, 850},
        };
        for (Object[] c : cases) {
            String name = c[0].toString();
            ModularMinerBlockEntity be = miner(1000, 10, stack(((DeferredHolder<?, ?>) c[0]).get(), 1));
            put(FRONT, (Block) c[1]);
            ticks(5);
            assertTrue(level.getBlockState(FRONT).isAir(), name);
            // The clay extractor's output is read from slot 1, every other augment's from slot 0.
            ItemStack out = be.getItemHandler().getStackInSlot(c[2] == ModItems.MODULAR_CLAY.get() ? 1 : 0);
            assertTrue(c[2] == Items.AIR ? out.isEmpty() : out.is((Item) c[2]), name + " gave " + out);
            assertTrue(out.getCount() >= (Integer) c[3] && out.getCount() <= (Integer) c[4], name + " gave " + out.getCount());
            assertEquals((Integer) c[5], be.getEnergyStorage().getEnergyStored(), name);
            // Flame particles are expected only from the two smelting augments.
            assertEquals(c[2] == Items.IRON_INGOT, level.particles.contains(ParticleTypes.FLAME), name);
            // Only the clay extractor also leaves dirt in slot 0; the others leave no dirt there.
            assertEquals(c[2] == ModItems.MODULAR_CLAY.get(), be.getItemHandler().getStackInSlot(0).is(Items.DIRT), name);
        }

        // Fortune IV: 1000 per block on top of the flat cost, and more raw iron than ores mined.
        ModularMinerBlockEntity be = miner(12 * 1100, 10, stack(ModItems.FORTUNE_AUGMENT_ADDON.get(), 4));
        for (int i = 0; i < 12; i++) {
            put(FRONT, Blocks.IRON_ORE);
            ticks(5);
        }
        assertEquals(0, be.getEnergyStorage().getEnergyStored());
        assertTrue(be.getItemHandler().getStackInSlot(0).is(Items.RAW_IRON));
        // More than 12 raw iron from 12 ores shows Fortune adding drops.
        assertTrue(be.getItemHandler().getStackInSlot(0).getCount() > 12, "fortune gave " + be.getItemHandler().getStackInSlot(0));
    }

    // Short of the augment's cost the miner stands still; short of the flat cost it mines every 20 ticks without drawing it.
    @Test
    void powerPacing() {
        // 900 is below the 1100 one Fortune IV operation costs, so nothing is mined, nothing is
        // drawn and ACTIVE stays false.
        ModularMinerBlockEntity be = miner(900, 10, stack(ModItems.FORTUNE_AUGMENT_ADDON.get(), 4));
        put(FRONT, Blocks.IRON_ORE);
        ticks(40);
        assertFalse(level.getBlockState(FRONT).isAir());
        assertEquals(900, be.getEnergyStorage().getEnergyStored());
        assertFalse(level.getBlockState(M).getValue(ModularMachineBlock.ACTIVE));

        be = miner(0);
        put(FRONT, Blocks.STONE);
        ticks(19);
        assertFalse(level.getBlockState(FRONT).isAir());
        ticks(1);
        // With no energy at all the stone stays for 19 ticks and is mined on the 20th, giving one
        // item and drawing nothing.
        assertTrue(level.getBlockState(FRONT).isAir());
        assertEquals(1, be.getItemHandler().getStackInSlot(0).getCount());
    }
}
