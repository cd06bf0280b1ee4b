/*
 * Tests the scaffolding augment block's lifetime by placing blocks in a fresh host level and
 * advancing time with ticks. The level's crackProgress map holds a crack stage for each decaying
 * position and nothing for one that is not decaying. The player's position decides whether a block
 * is being stood on.
 */
package net.dortezo.modular_armory;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.ScaffoldingAugmentBlockEntity;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

class ScaffoldingTest {
    /**
     * The two positions are far apart, so a player standing on STOOD has no effect on LONE.
     */
    static final BlockPos LONE = new BlockPos(10, 1, 10), STOOD = new BlockPos(20, 1, 20);

    static void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static boolean present(BlockPos pos) {
        return level.getBlockState(pos).is(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get());
    }

    // A scaffolding block with nothing on it cracks and is gone after its 40-tick life; one stood on stays.
    @Test
    void decaysUnlessStoodOn() {
        TestHost.start();
        level.setBlock(LONE, ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().defaultBlockState(), 3);
        level.setBlock(STOOD, ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().defaultBlockState(), 3);
        // Feet at y 2 above the centre of STOOD, whose block is at y 1, so the player is standing
        // on it.
        player.setPos(20.5, 2, 20.5);
        ticks(39);
        assertTrue(present(LONE));
        // At tick 39 of the 40-tick life the block still stands, at crack stage 9; the next tick
        // removes it.
        assertEquals(9, level.crackProgress.get(LONE));
        ticks(1);
        assertFalse(present(LONE));
        ticks(100);
        assertTrue(present(STOOD));
        assertNull(level.crackProgress.get(STOOD));
    }

    // Stepping on a decaying block clears its cracks and restarts its life; a higher tier lives 20 ticks longer a tier.
    @Test
    void standingResetsAndTierExtends() {
        TestHost.start();
        // The player is moved high above the area so that nothing stands on LONE while it decays.
        player.setPos(0, 50, 0);
        level.setBlock(LONE, ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().defaultBlockState(), 3);
        ((ScaffoldingAugmentBlockEntity) level.getBlockEntity(LONE)).setMaxLife(3);
        ticks(60);
        assertEquals(7, level.crackProgress.get(LONE));
        player.setPos(10.5, 2, 10.5);
        // One tick with the player standing on it is enough to clear the cracks and restart the
        // full 80-tick life.
        ticks(1);
        assertNull(level.crackProgress.get(LONE));
        player.setPos(0, 50, 0);
        ticks(79);
        assertTrue(present(LONE));
        ticks(1);
        assertFalse(present(LONE));
    }
}
