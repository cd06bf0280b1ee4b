/*
 * Checks the guards against modular items in grindstone, anvil and crafting. Grindstone and anvil
 * events are posted directly on the NeoForge bus and read back through isCanceled. Then the
 * player's inventory crafting grid and an anvil menu are filled and the level ticked, so the
 * per-tick check can clear their result slots.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.GearDurabilityTest.gear;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.GrindstoneEvent;
import org.junit.jupiter.api.Test;

class GuardsTest {
    // Grindstone and anvil refuse modular items (anvil renaming stays); crafting and anvil results built from modular tools are cleared on the player's tick
    @Test
    void grindstoneAnvilAndCraftingGuards() {
        TestHost.start();
        var p = TestHost.player;
        var level = TestHost.level;
        ItemStack sword = gear(ModItems.MODULAR_CLAY_SWORD), clay = new ItemStack(ModItems.MODULAR_CLAY.get());
        assertTrue(NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(sword, ItemStack.EMPTY, 0)).isCanceled());
        assertTrue(NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(clay, sword, 0)).isCanceled());
        // Modular clay alone is not refused; only a modular sword in either grindstone slot
        // cancels.
        assertFalse(NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(clay, clay, 0)).isCanceled());
        assertTrue(NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(sword, clay, "", 1, p)).isCanceled());
        // An empty right input with a new name is a plain rename and goes through.
        assertFalse(NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(sword, ItemStack.EMPTY, "named", 1, p)).isCanceled());

        var grid = p.inventoryMenu;
        grid.getSlot(1).set(gear(ModItems.MODULAR_CLAY_SWORD));
        grid.getSlot(0).set(gear(ModItems.MODULAR_CLAY_SWORD));
        level.tick();
        // Slot 0 is the crafting result and slots 1-4 are the 2x2 grid; one modular sword in the
        // grid leaves a result.
        assertFalse(grid.getSlot(0).getItem().isEmpty(), "one modular tool may craft");
        grid.getSlot(4).set(gear(ModItems.MODULAR_CLAY_SWORD));
        level.tick();
        // A second sword in the grid makes the next tick clear the result.
        assertTrue(grid.getSlot(0).getItem().isEmpty());

        AnvilMenu anvil = new AnvilMenu(1, p.getInventory());
        // The anvil has to be the player's open menu for the tick check to reach it; its result
        // slot 2 is cleared because input slot 1 holds a modular sword.
        p.containerMenu = anvil;
        anvil.getSlot(0).set(clay.copy());
        anvil.getSlot(1).set(gear(ModItems.MODULAR_CLAY_SWORD));
        anvil.getSlot(2).set(clay.copy());
        level.tick();
        assertTrue(anvil.getSlot(2).getItem().isEmpty());
    }
}
