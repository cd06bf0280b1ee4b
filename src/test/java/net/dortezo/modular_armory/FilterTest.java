/*
 * Tests the basic filter item and its menu. open puts a fresh filter in hotbar slot 0 and uses it
 * from the main hand, which makes the player's containerMenu a FilterMenu. The tests then set
 * ghost slots by clicks, by quick moves and by SetGhostSlotPayload sent through PacketDistributor.
 * They flip the whitelist button on the screen and read back FILTERED_ITEMS and the whitelist
 * flag, either from the stack or from a menu rebuilt from the opening data. The static filter
 * field is shared state that each open reassigns, so a test has to call open before it reads the
 * field.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.network.SetGhostSlotPayload;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.screen.custom.FilterMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class FilterTest {
    /**
     * The stack the open menu writes into; the tests inspect its data components to check what is
     * kept.
     */
    static ItemStack filter;

    static FilterMenu open() {
        TestHost.start();
        filter = new ItemStack(ModItems.BASIC_FILTER.get());
        player.getInventory().setItem(0, filter);
        filter.getItem().use(level, player, InteractionHand.MAIN_HAND);
        return (FilterMenu) player.containerMenu;
    }

    // Use opens the menu; click, shift-click and payload set one-item ghosts, an empty click clears; the screen's toggle; all kept on the stack.
    @Test
    void setGhostsAndToggle() {
        FilterMenu menu = open();
        menu.setCarried(new ItemStack(Items.DIRT, 5));
        menu.clicked(0, 0, ClickType.PICKUP, player);
        // A click with 5 dirt carried puts a single dirt in ghost slot 0 and leaves the carried
        // stack at 5, so the ghost is a copy and takes nothing.
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        assertEquals(5, menu.getCarried().getCount());
        menu.setCarried(ItemStack.EMPTY);
        player.getInventory().setItem(9, new ItemStack(Items.COAL, 3));
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getSlot(1).getItem().is(Items.COAL) && menu.getSlot(1).getItem().getCount() == 1);
        assertEquals(3, player.getInventory().getItem(9).getCount());
        // The payload path also stores one item: 7 sticks are sent, 1 lands in slot 2.
        PacketDistributor.sendToServer(new SetGhostSlotPayload(2, new ItemStack(Items.STICK, 7)));
        assertEquals(1, menu.getSlot(2).getItem().getCount());
        assertTrue(menu.getSlot(2).getItem().is(Items.STICK));
        menu.setCarried(new ItemStack(Items.DIRT));
        menu.clicked(3, 0, ClickType.PICKUP, player);
        menu.setCarried(ItemStack.EMPTY);
        // A second click on slot 3, this time with an empty hand, clears the dirt ghost set just
        // before.
        menu.clicked(3, 0, ClickType.PICKUP, player);
        assertFalse(menu.getSlot(3).hasItem());

        Screen screen = RegisterMenuScreensEvent.create(menu, player.getInventory(), Component.literal("f"));
        screen.init(Minecraft.getInstance(), 400, 300);
        // The first renderable is the whitelist toggle; one press switches the filter to
        // blacklist, and its label is read after a render pass.
        screen.renderables.get(0).onPress();
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals("Blacklist", screen.renderables.get(0).getMessage().getString());

        List<ItemStack> stored = filter.get(ModDataComponentTypes.FILTERED_ITEMS.get());
        // The stored list is indexed by ghost slot: slot 1 holds coal and slot 3 is empty after
        // the clear.
        assertTrue(stored.get(1).is(Items.COAL) && stored.get(3).isEmpty());
        // A menu built with an arbitrary id from the data recorded when the filter was opened must
        // bring back the blacklist flag and the ghosts in slots 0-2, stick included.
        FilterMenu fresh = ModMenuTypes.FILTER_MENU.get().create(7, player.getInventory(), player.lastMenuData);
        assertFalse(fresh.isWhitelist());
        for (int i = 0; i < 3; i++) assertTrue(fresh.getSlot(i).hasItem(), "slot " + i);
        assertTrue(fresh.getSlot(2).getItem().is(Items.STICK));
    }

    // A payload id outside 0-8, or one arriving with no filter open, changes nothing; the off hand opens nothing.
    @Test
    void payloadRules() {
        FilterMenu menu = open();
        PacketDistributor.sendToServer(new SetGhostSlotPayload(9, new ItemStack(Items.DIRT)));
        PacketDistributor.sendToServer(new SetGhostSlotPayload(-1, new ItemStack(Items.DIRT)));
        assertTrue(player.getInventory().getItem(9).isEmpty());
        for (int i = 0; i < 9; i++) assertFalse(menu.getSlot(i).hasItem(), "ghost " + i);
        assertFalse(filter.has(ModDataComponentTypes.FILTERED_ITEMS.get()));
        player.closeContainer();
        // With the filter closed, containerMenu is the inventory menu, so this payload must leave
        // both its slot 0 and the filter unchanged.
        PacketDistributor.sendToServer(new SetGhostSlotPayload(0, new ItemStack(Items.DIRT)));
        assertFalse(filter.has(ModDataComponentTypes.FILTERED_ITEMS.get()));
        assertFalse(player.containerMenu.getSlot(0).hasItem());
        player.getInventory().offhand.set(0, filter);
        filter.getItem().use(level, player, InteractionHand.OFF_HAND);
        // Using the filter from the off hand leaves the inventory menu open.
        assertSame(player.inventoryMenu, player.containerMenu);
    }
}
