/*
 * Drives a modular miner through the shared test host. Each test first calls placeAndOpen, which
 * restarts the host with a fresh level and player, places the miner facing east at M, opens its
 * menu and quick-moves a coal range addon into it. The tests then work on the server block entity
 * and its capabilities, and tick the level to run mining. They check the mined blocks, the menu
 * slots and the stored energy. The screen test builds a separate client level and menu from the
 * data the server sent on opening, so a change on the server machine shows that a button's payload
 * arrived.
 */
package net.dortezo.modular_armory;

import com.mojang.authlib.GameProfile;
import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.custom.helper.ModularMachineBlock;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.block.entity.renderer.ModularMinerBlockEntityRenderer;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.custom.ModularMinerMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

class MinerTest {
    /**
     * M sits at y 1 so placeLookingEast can lay its stone floor at y 0; the row to mine starts at
     * x 1, directly east of it.
     */
    static final BlockPos M = new BlockPos(0, 1, 0);

    // Places a miner from its item (player looking east), opens it and fits a length addon through the menu.
    static ModularMinerMenu placeAndOpen() {
        // start has to come first, because it replaces the static level and player that every
        // later line uses.
        TestHost.start();
        BlockState state = TestHost.placeLookingEast(new ItemStack(ModBlocks.MODULAR_MINER.get()), M);
        // Facing east matters: the tests place the blocks to mine, and expect the range outline,
        // on the positive x side.
        assertEquals(Direction.EAST, state.getValue(ModularMachineBlock.FACING));
        TestHost.useBlock(M);
        ModularMinerMenu menu = assertInstanceOf(ModularMinerMenu.class, player.containerMenu);
        // Menu slot 0 is the player's inventory slot 9, as the emptied-slot check shows.
        // Quick-moving it sends the addon into the machine.
        player.getInventory().setItem(9, new ItemStack(ModItems.RANGE_ADDON_COAL.get()));
        menu.quickMoveStack(player, 0);
        assertTrue(player.getInventory().getItem(9).isEmpty());
        return menu;
    }

    // Powered through its capability and by redstone, the miner mines the row in its range one block per operation into its outputs.
    @Test
    void minesRowIntoOutputs() {
        ModularMinerMenu menu = placeAndOpen();
        // Stone goes at x 1 to 3 in the miner's row. The coal range addon reaches only two of
        // these blocks, so the one at x 3 has to survive.
        for (int x = 1; x <= 3; x++) level.setBlock(new BlockPos(x, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        // With simulate false, receiveEnergy returns the amount actually taken. All 1000 must be
        // accepted through the west side, which is the miner's back.
        assertEquals(1000, level.getCapability(Capabilities.EnergyStorage.BLOCK, M, Direction.WEST).receiveEnergy(1000, false));
        // Marks M as receiving redstone power for the level's redstone checks.
        level.powered.add(M);
        // After 5 ticks exactly one operation has run: x 1 is air, x 2 is still stone, one item
        // sits in output slot 36, and energy fell from 1000 to 900, so one operation costs 100.
        for (int i = 0; i < 5; i++) level.tick();
        assertTrue(level.getBlockState(new BlockPos(1, 1, 0)).isAir());
        assertFalse(level.getBlockState(new BlockPos(2, 1, 0)).isAir());
        assertEquals(1, menu.getSlot(36).getItem().getCount());
        assertEquals(900, menu.getEnergyStored());
        // 25 more ticks, 30 in all, bring the second operation: x 2 is mined, energy is 800 and
        // the output holds 2 cobblestone. x 3 stays stone because it lies past the range.
        for (int i = 0; i < 25; i++) level.tick();
        assertTrue(level.getBlockState(new BlockPos(2, 1, 0)).isAir());
        assertTrue(level.getBlockState(new BlockPos(3, 1, 0)).is(Blocks.STONE));
        assertTrue(menu.getSlot(36).getItem().is(Blocks.COBBLESTONE.asItem()));
        assertEquals(2, menu.getSlot(36).getItem().getCount());
        assertEquals(800, menu.getEnergyStored());
    }

    // Each screen button sends its payload to the server's machine; the renderer outlines the range only while the display is on.
    @Test
    void screenButtonsAndRangeOutline() {
        placeAndOpen();
        ModularMinerBlockEntity server = (ModularMinerBlockEntity) level.getBlockEntity(M);
        // new Level(true) is a client-side level. It only gets a copy of the miner's block state,
        // so clientMenu ends up with its own block entity, not the server's.
        Level client = new Level(true);
        client.setBlock(M, level.getBlockState(M), 3);
        Player clientPlayer = new Player(client, new GameProfile(UUID.randomUUID(), "client"));
        // lastMenuData is what the server wrote when the player opened the menu; reading it gives
        // a client menu bound to M.
        ModularMinerMenu clientMenu = new ModularMinerMenu(1, clientPlayer.getInventory(), player.lastMenuData);
        assertNotSame(server, clientMenu.blockEntity);
        // create looks up the screen that the start registered for this menu's type.
        Screen screen = RegisterMenuScreensEvent.create(clientMenu, clientPlayer.getInventory(), Component.empty());
        screen.init(Minecraft.getInstance(), 400, 300);
        // Renderable 0 is the redstone mode button. One press moves the server from mode 0 to 1,
        // and two more presses bring it back to 0, so the mode cycles through three values.
        screen.renderables.get(0).onPress();
        assertEquals(1, server.getRedstoneMode());
        screen.renderables.get(0).onPress();
        screen.renderables.get(0).onPress();
        assertEquals(0, server.getRedstoneMode());
        BlockEntityRenderer<ModularMinerBlockEntity> renderer = TestHost.renderer(server);
        assertInstanceOf(ModularMinerBlockEntityRenderer.class, renderer);
        // LINE_BOXES collects the boxes the renderer draws. Clearing it first means the empty
        // check proves nothing was drawn while the display was off.
        LevelRenderer.LINE_BOXES.clear();
        renderer.render(server, 0, null, type -> null, 0, 0);
        assertTrue(LevelRenderer.LINE_BOXES.isEmpty());
        // Renderable 1 switches the range display on.
        screen.renderables.get(1).onPress();
        assertTrue(server.getRangeDisplayState());
        renderer.render(server, 0, null, type -> null, 0, 0);
        // The box is relative to the miner: x 1 to 3 covers the two blocks east of it, one block
        // high and one block deep.
        assertEquals(new AABB(1, 0, 0, 3, 1, 1), LevelRenderer.LINE_BOXES.get(0));
    }

    // A save and load keeps inventory, energy and scan cursor; sides may take but not insert; breaking drops the contents.
    @Test
    void saveLoadSidesAndBreak() {
        placeAndOpen();
        ModularMinerBlockEntity miner = (ModularMinerBlockEntity) level.getBlockEntity(M);
        // Mode 2 is set so the miner runs here without M ever being added to the powered set.
        miner.setRedstoneMode(2);
        miner.getEnergyStorage().receiveEnergy(1000, false);
        level.setBlock(M.east(), Blocks.STONE.defaultBlockState(), 3);
        // One operation mines the stone east of M into cobblestone and spends 100 of the 1000
        // energy. That leaves 900 and moves the scan cursor to depth 2 before the save.
        for (int i = 0; i < 5; i++) level.tick();
        CompoundTag saved = miner.saveWithoutMetadata(RegistryAccess.HOST);

        BlockState state = level.getBlockState(M);
        // Restarting gives an empty level; setting the saved state at M makes a brand-new block
        // entity there.
        TestHost.start();
        level.setBlock(M, state, 3);
        ModularMinerBlockEntity loaded = (ModularMinerBlockEntity) level.getBlockEntity(M);
        // These 300 are received before the load, and the load replaces them. The result is
        // therefore the saved 900, not 1200.
        loaded.getEnergyStorage().receiveEnergy(300, false);
        loaded.loadWithComponents(saved, RegistryAccess.HOST);
        assertEquals(900, loaded.getEnergyStorage().getEnergyStored());
        // Dirt goes at both x 1 and x 2. After 5 ticks only x 2 is mined, so the loaded cursor
        // skips depth 1.
        level.setBlock(M.east(), Blocks.DIRT.defaultBlockState(), 3);
        level.setBlock(new BlockPos(2, 1, 0), Blocks.DIRT.defaultBlockState(), 3);
        for (int i = 0; i < 5; i++) level.tick();
        assertTrue(level.getBlockState(new BlockPos(2, 1, 0)).isAir(), "scan resumes at depth 2");
        assertTrue(level.getBlockState(M.east()).is(Blocks.DIRT));

        IItemHandler side = level.getCapability(Capabilities.ItemHandler.BLOCK, M, Direction.DOWN);
        ItemStack offered = new ItemStack(Items.DIRT, 5);
        // Inserting through the bottom side hands back the very same stack, so nothing was taken
        // into slot 2.
        assertSame(offered, side.insertItem(2, offered, false));
        assertTrue(side.getStackInSlot(2).isEmpty());
        // Slot 0 still holds the cobblestone from before the save, and slot 1 the dirt mined after
        // the load.
        assertTrue(side.extractItem(0, 1, false).is(Blocks.COBBLESTONE.asItem()), "inventory kept");
        assertTrue(side.getStackInSlot(1).is(Items.DIRT));

        // Although destroyBlock is called with drop false, the machine's contents, the mined dirt
        // and the addon, still land as item entities within 2 blocks of M.
        level.destroyBlock(M, false);
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(M).inflate(2)).stream()
                .anyMatch(e -> e.getItem().is(Items.DIRT)));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(M).inflate(2)).stream()
                .anyMatch(e -> e.getItem().is(ModItems.RANGE_ADDON_COAL.get())));
    }
}
