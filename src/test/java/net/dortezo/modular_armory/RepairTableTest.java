/*
 * Opens a repair table with a right-click on a fresh host and moves stacks with the same pickup
 * clicks a player would make. Slot 0 takes the tool, slot 1 the plates, and slot 2 shows the
 * result. The menu recomputes that result as the inputs change, and taking it uses up the inputs.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.custom.RepairTableMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

class RepairTableTest {
    static final BlockPos POS = new BlockPos(1, 0, 0);

    static RepairTableMenu open() {
        TestHost.start();
        level.setBlock(POS, ModBlocks.REPAIR_TABLE.get().defaultBlockState(), 3);
        TestHost.useBlock(POS);
        return (RepairTableMenu) player.containerMenu;
    }

    /**
     * The stack is set as carried and then left-clicked into the slot. This only places it if the
     * slot is empty; an occupied slot would swap stacks instead.
     */
    static void put(RepairTableMenu menu, int slot, ItemStack stack) {
        menu.setCarried(stack);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
    }

    /**
     * A negative damage counts back from the maximum, so -1 gives max-1, one use from breaking.
     * Each tool carries one efficiency augment.
     */
    static ItemStack pickaxe(int damage) {
        ItemStack tool = new ItemStack(ModItems.MODULAR_CLAY_PICKAXE.get());
        tool.set(ModDataComponentTypes.AUGMENTS.get(), List.of(new ItemStack(ModItems.EFFICIENCY_AUGMENT.get())));
        tool.setDamageValue(damage < 0 ? tool.getMaxDamage() + damage : damage);
        return tool;
    }

    // A broken tool and its tier plate give a 75% repair with the augments' enchantments; taking it uses one of each.
    @Test
    void repairThroughTheBlock() {
        RepairTableMenu menu = open();
        put(menu, 0, pickaxe(-1));
        put(menu, 1, new ItemStack(ModItems.BASIC_MODULAR_PLATE.get(), 2));
        ItemStack result = menu.getSlot(2).getItem();
        int max = result.getMaxDamage();
        // The repair takes (int)(max*0.75) off a damage of max-1. For example, with max 100 the
        // damage goes from 99 to 99-75=24.
        assertEquals(max - 1 - (int) (max * 0.75), result.getDamageValue());
        assertEquals(1, result.getEnchantments().getLevel(
                level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.EFFICIENCY)));

        // Left-clicking the result with an empty hand picks it up, which takes the repair.
        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertEquals(result.getDamageValue(), menu.getCarried().getDamageValue());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertEquals(1, menu.getSlot(1).getItem().getCount());
        assertTrue(menu.getSlot(2).getItem().isEmpty());
        // level.sounds records each sound played, so this checks that the anvil sound came with
        // the repair.
        assertTrue(level.sounds.contains(SoundEvents.ANVIL_USE));
    }

    // Wrong tier plate or an undamaged tool give nothing; a light repair stops at zero damage.
    @Test
    void repairRules() {
        RepairTableMenu menu = open();
        put(menu, 0, pickaxe(10));
        // A damaged tool with a plate of another tier gives nothing in slot 2.
        put(menu, 1, new ItemStack(ModItems.ADVANCED_MODULAR_PLATE.get()));
        assertTrue(menu.getSlot(2).getItem().isEmpty(), "plate of another tier");
        // Picking up the advanced plate clears slot 1. put then replaces the carried plate with a
        // basic one.
        menu.clicked(1, 0, ClickType.PICKUP, player);
        put(menu, 1, new ItemStack(ModItems.BASIC_MODULAR_PLATE.get()));
        // 75% of max is more than the 10 damage, so the result is clamped at 0 rather than going
        // negative.
        assertEquals(0, menu.getSlot(2).getItem().getDamageValue(), "clamped at zero");
        // Picking up the tool clears slot 0 so that an undamaged one can be put in.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        put(menu, 0, pickaxe(0));
        assertTrue(menu.getSlot(2).getItem().isEmpty(), "undamaged");
    }
}
