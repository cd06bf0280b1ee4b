/*
 * Drives the modular assembler through its block and menu: right-clicks drop plates into slot 0,
 * and slot 1 shows the clay pickaxe once the input reaches the recipe's amount of 3.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.custom.ModularAssemblerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class AssemblerTest {
    // The block opens the menu; 2 plates (amount 3) show nothing, 3 and 4 show the pickaxe; taking it leaves 1 plate.
    @Test
    void assemblesThroughTheBlock() {
        TestHost.start();
        BlockPos pos = new BlockPos(1, 0, 0);
        level.setBlock(pos, ModBlocks.MODULAR_ASSEMBLER.get().defaultBlockState(), 3);
        TestHost.useBlock(pos);
        ModularAssemblerMenu menu = (ModularAssemblerMenu) player.containerMenu;
        menu.setCarried(new ItemStack(ModItems.BASIC_MODULAR_PLATE.get(), 4));
        // Button 1 with PICKUP places one carried plate per click, so the count climbs 1, 2, 3.
        menu.clicked(0, 1, ClickType.PICKUP, player);
        menu.clicked(0, 1, ClickType.PICKUP, player);
        assertEquals(2, menu.getSlot(0).getItem().getCount());
        assertFalse(menu.getSlot(1).hasItem());
        menu.clicked(0, 1, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(1).getItem().is(ModItems.MODULAR_CLAY_PICKAXE.get()), "at the amount");
        // Button 0 places the rest, so slot 0 holds 4 and the output stays.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(1).getItem().is(ModItems.MODULAR_CLAY_PICKAXE.get()));
        // Taking the output spends 3 plates: 4 − 3 leaves 1, below the amount, so no new pickaxe
        // appears.
        menu.clicked(1, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.MODULAR_CLAY_PICKAXE.get()));
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        assertFalse(menu.getSlot(1).hasItem());
    }
}
