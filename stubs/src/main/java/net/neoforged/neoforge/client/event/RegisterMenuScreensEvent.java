// Stand-in for the host's RegisterMenuScreensEvent: screen factories are kept in SCREENS.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(M menu, Inventory inventory, Component title) {
        // An unregistered menu type throws a NullPointerException here; the real MenuScreens logs
        // a warning and opens no screen.
        return ((ScreenConstructor<M, ?>) SCREENS.get(menu.getType())).create(menu, inventory, title);
    }
}
