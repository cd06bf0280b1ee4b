/*
 * Registers the mod's container menu types under the "mattsmodulararmory" namespace through one
 * deferred register, with one holder per menu. Each type is built with IMenuTypeExtension.create,
 * so the client builds the menu through that class's constructor taking a FriendlyByteBuf of extra
 * data sent by the server when it opens the menu. The holders resolve only after register has
 * attached MENUS to the mod event bus and the registry event has run, so calling get on them
 * earlier fails.
 */
package net.dortezo.modular_armory.screen;

import net.dortezo.modular_armory.screen.custom.AugmentTableMenu;
import net.dortezo.modular_armory.screen.custom.ExposerMenu;
import net.dortezo.modular_armory.screen.custom.FilterMenu;
import net.dortezo.modular_armory.screen.custom.ModularAssemblerMenu;
import net.dortezo.modular_armory.screen.custom.ModularBuilderMenu;
import net.dortezo.modular_armory.screen.custom.ModularMinerMenu;
import net.dortezo.modular_armory.screen.custom.RepairTableMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    /**
     * Every holder below is added to this register during class initialization, which has to
     * happen before register hands the register to the bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "mattsmodulararmory");

    public static final DeferredHolder<MenuType<?>, MenuType<AugmentTableMenu>> AUGMENT_TABLE_MENU =
            MENUS.register("augument_table_menu", () -> IMenuTypeExtension.create(AugmentTableMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<ExposerMenu>> EXPOSER_MENU =
            MENUS.register("exposer_menu", () -> IMenuTypeExtension.create(ExposerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<RepairTableMenu>> REPAIR_TABLE_MENU =
            MENUS.register("repair_table_menu", () -> IMenuTypeExtension.create(RepairTableMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<ModularAssemblerMenu>> MODULAR_ASSEMBLER_MENU =
            MENUS.register("modular_assembler_menu", () -> IMenuTypeExtension.create(ModularAssemblerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<ModularMinerMenu>> MODULAR_MINER_MENU =
            MENUS.register("modular_miner_menu", () -> IMenuTypeExtension.create(ModularMinerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<ModularBuilderMenu>> MODULAR_BUILDER_MENU =
            MENUS.register("modular_builder_menu", () -> IMenuTypeExtension.create(ModularBuilderMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<FilterMenu>> FILTER_MENU =
            MENUS.register("filter_menu", () -> IMenuTypeExtension.create(FilterMenu::new));

    /**
     * Call this once during mod construction with the mod event bus, so the deferred entries are
     * created when the menu registry fires.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
