/*
 * Drives the exposer block through TestHost's level and player. open places the exposer with one
 * water source above it, opens its menu and quick-moves two input blocks in, and tick advances the
 * level a given number of times. Each test then adds, weakens or removes a second water neighbour
 * and checks output slot 37 and input slot 36 after exact tick counts. Both tests call open first,
 * because it starts TestHost and every placement is made relative to POS.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.screen.custom.ExposerMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import org.junit.jupiter.api.Test;

class ExposerTest {
    /**
     * Shared block position; the water blocks the tests place are all direct neighbours of it.
     */
    static final BlockPos POS = new BlockPos(1, 0, 0);

    // Places the exposer and one water source, opens it and shift-clicks two adaptive flesh blocks into its input.
    static ExposerMenu open() {
        TestHost.start();
        level.setBlock(POS, ModBlocks.EXPOSER.get().defaultBlockState(), 3);
        level.setBlock(POS.relative(Direction.UP), Blocks.WATER.defaultBlockState(), 3);
        TestHost.useBlock(POS);
        ExposerMenu menu = (ExposerMenu) player.containerMenu;
        // Menu slot 0 is the menu's view of this inventory slot, so the quick move sends both
        // blocks into input slot 36, which the first test later expects to hold 1 after one craft.
        player.getInventory().setItem(9, new ItemStack(ModBlocks.ADAPTIVE_FLESH_BLOCK.get(), 2));
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        return menu;
    }

    static void tick(int n) {
        // Tick counts in the tests are exact, so one call here more or less shifts every assertion
        // that follows.
        for (int i = 0; i < n; i++) level.tick();
    }

    // With both water sources the shipped recipe turns one input into its output after 200 ticks; the screen shows progress.
    @Test
    void exposesThroughTheBlock() {
        ExposerMenu menu = open();
        // The second water source goes on the north side; with only the one above, nothing is
        // processed (see surroundingsRules).
        level.setBlock(POS.relative(Direction.NORTH), Blocks.WATER.defaultBlockState(), 3);
        tick(100);
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) RegisterMenuScreensEvent.create(menu, player.getInventory(), Component.literal("e"));
        screen.init(Minecraft.getInstance(), 400, 300);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // Halfway through the 200 ticks, the render is expected to include a blit from texture u
        // 176, 12 wide, at 70 pixels from the left edge of the GUI.
        assertTrue(graphics.blits.stream().anyMatch(b -> b.u() == 176 && b.width() == 12 && b.x() == screen.getGuiLeft() + 70));
        // 100 + 99 = 199 ticks is one short of the recipe time, so the output must still be empty;
        // the next tick finishes it.
        tick(99);
        assertFalse(menu.getSlot(37).hasItem());
        tick(1);
        assertTrue(menu.getSlot(37).getItem().is(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get().asItem()));
        // The input started at 2, so one consumed leaves 1.
        assertEquals(1, menu.getSlot(36).getItem().getCount());
    }

    // Nothing while the second water is short or only flowing; progress restarts when a neighbour goes.
    @Test
    void surroundingsRules() {
        ExposerMenu menu = open();
        BlockPos second = POS.relative(Direction.DOWN);
        // 250 ticks with a single water source, longer than the recipe takes, must make no
        // progress.
        tick(250);
        // LEVEL 1 is flowing water rather than a source, and it must not count as the second
        // neighbour.
        level.setBlock(second, Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 1), 3);
        tick(250);
        assertFalse(menu.getSlot(37).hasItem());
        level.setBlock(second, Blocks.WATER.defaultBlockState(), 3);
        tick(150);
        // After 150 ticks of progress, one tick without the neighbour is expected to discard them,
        // so a full 200 ticks are needed again after it returns.
        level.setBlock(second, Blocks.AIR.defaultBlockState(), 3);
        tick(1);
        level.setBlock(second, Blocks.WATER.defaultBlockState(), 3);
        tick(199);
        assertFalse(menu.getSlot(37).hasItem(), "progress restarted");
        tick(1);
        assertTrue(menu.getSlot(37).hasItem());
    }
}
