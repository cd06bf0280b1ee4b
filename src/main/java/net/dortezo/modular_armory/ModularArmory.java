/*
 * Wires the mod into NeoForge at startup: the constructor attaches each deferred register to the
 * mod event bus and adds listeners that the loader later calls to register network payloads and
 * block capabilities. Payloads sent by the machine screens meet in handleMachinePayload, which
 * finds the machine by position on the server thread and applies one setter. The nested client
 * class, loaded only on the client, links menu types to their screens and three block entity types
 * to their renderers. Both of these read registered holders, so they rely on the registers
 * attached in the constructor.
 */
package net.dortezo.modular_armory;

import java.util.function.Consumer;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.helper.ModularMachineBlockEntity;
import net.dortezo.modular_armory.block.entity.renderer.AugmentTableBlockEntityRenderer;
import net.dortezo.modular_armory.block.entity.renderer.ModularBuilderBlockEntityRenderer;
import net.dortezo.modular_armory.block.entity.renderer.ModularMinerBlockEntityRenderer;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModCreativeModeTabs;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.network.RangeDisplayStatePayload;
import net.dortezo.modular_armory.network.RedstoneModePayload;
import net.dortezo.modular_armory.network.SetGhostSlotPayload;
import net.dortezo.modular_armory.recipe.ModRecipes;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.screen.custom.AugmentTableScreen;
import net.dortezo.modular_armory.screen.custom.ExposerScreen;
import net.dortezo.modular_armory.screen.custom.FilterScreen;
import net.dortezo.modular_armory.screen.custom.ModularAssemblerScreen;
import net.dortezo.modular_armory.screen.custom.ModularBuilderScreen;
import net.dortezo.modular_armory.screen.custom.ModularMinerScreen;
import net.dortezo.modular_armory.screen.custom.RepairTableScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Entry point of Matt's Modular Armory. The loader builds it with the mod event bus, and every
 * register of the mod is attached to that bus here, before registration runs.
 */
@Mod("mattsmodulararmory")
public class ModularArmory {

    /**
     * Each call only hands a deferred register to the bus; entries are built later, when the
     * registry events fire, so the holders read by the listeners below resolve only after that.
     */
    public ModularArmory(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModDataComponentTypes.register(modEventBus);

        // Listeners are added by event class, so each static method receives only its own event
        // type.
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, ModularArmory::registerPayloads);
        modEventBus.addListener(RegisterCapabilitiesEvent.class, ModularArmory::registerCapabilities);
    }

    /**
     * All three payloads go from the client to the server: the filter's ghost slots set through
     * JEI, and the machine screens' two buttons.
     */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides register these payloads under version "1", which NeoForge compares when a
        // client connects.
        PayloadRegistrar registrar = event.registrar("1");
        // Unlike the next two, this payload brings its own handler instead of going through
        // handleMachinePayload.
        registrar.playToServer(SetGhostSlotPayload.TYPE, SetGhostSlotPayload.STREAM_CODEC, SetGhostSlotPayload::handleData);
        // The lambda reads the position and mode from the payload and leaves the actual change to
        // handleMachinePayload, so the setter runs only on a loaded machine.
        registrar.playToServer(RedstoneModePayload.TYPE, RedstoneModePayload.CODEC,
                (payload, context) -> handleMachinePayload(payload.pos(), context, machine -> machine.setRedstoneMode(payload.mode())));
        registrar.playToServer(RangeDisplayStatePayload.TYPE, RangeDisplayStatePayload.CODEC,
                (payload, context) -> handleMachinePayload(payload.pos(), context, machine -> machine.setRangeDisplayState(payload.state())));
    }

    /**
     * Applies a screen button's change to the machine at the payload's position, on the main
     * thread. A position that is not loaded or holds no machine is ignored.
     */
    private static void handleMachinePayload(BlockPos pos, IPayloadContext context, Consumer<ModularMachineBlockEntity> change) {
        // Payload handlers run off the main thread; enqueueWork moves the lookup and the change
        // onto it, where the level and block entities may be touched.
        context.enqueueWork(() -> {
            Level level = context.player().level();
            // isLoaded is checked first so that a position supplied by a client cannot make
            // getBlockEntity load a chunk.
            if (level.isLoaded(pos) && level.getBlockEntity(pos) instanceof ModularMachineBlockEntity machine) {
                change.accept(machine);
            }
        });
    }

    /**
     * Pipes and cables reach the machines' items and energy through these. The miner only gives
     * items out and the builder only takes them in; a null side gets the whole inventory.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The method reference is called with the entity and the queried side, so the miner
        // decides for each side what it exposes.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.MODULAR_MINER_BE.get(), ModularMinerBlockEntity::getItemHandlerCapability);
        // Energy ignores the side: every face gets the same storage.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.MODULAR_MINER_BE.get(), (miner, side) -> miner.getEnergyStorage());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.MODULAR_BUILDER_BE.get(), ModularBuilderBlockEntity::getItemHandlerCapability);
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.MODULAR_BUILDER_BE.get(), (builder, side) -> builder.getEnergyStorage());
    }

    /**
     * Limited to the client, so the screen and renderer classes are never loaded on a dedicated
     * server, and subscribed on the mod bus, where both registration events fire.
     */
    @EventBusSubscriber(modid = "mattsmodulararmory", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Each menu type is paired with its screen constructor; the client builds that screen
            // when the server opens a menu of that type.
            event.register(ModMenuTypes.AUGMENT_TABLE_MENU.get(), AugmentTableScreen::new);
            event.register(ModMenuTypes.EXPOSER_MENU.get(), ExposerScreen::new);
            event.register(ModMenuTypes.REPAIR_TABLE_MENU.get(), RepairTableScreen::new);
            event.register(ModMenuTypes.MODULAR_ASSEMBLER_MENU.get(), ModularAssemblerScreen::new);
            event.register(ModMenuTypes.MODULAR_MINER_MENU.get(), ModularMinerScreen::new);
            event.register(ModMenuTypes.MODULAR_BUILDER_MENU.get(), ModularBuilderScreen::new);
            event.register(ModMenuTypes.FILTER_MENU.get(), FilterScreen::new);
        }

        @SubscribeEvent
        public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each renderer is built through its constructor reference from the renderer context
            // the event supplies.
            event.registerBlockEntityRenderer(ModBlockEntities.MODULAR_MINER_BE.get(), ModularMinerBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.MODULAR_BUILDER_BE.get(), ModularBuilderBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.AUGMENT_TABLE_BE.get(), AugmentTableBlockEntityRenderer::new);
        }
    }
}
