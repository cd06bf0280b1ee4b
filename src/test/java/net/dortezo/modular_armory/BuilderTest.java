/*
 * Runs the modular builder end to end: it is placed from its item facing east, filled through its
 * menu, charged through its energy capability and ticked until it places blocks. A second case
 * builds a client menu and screen from the data sent on opening, checks that its buttons change
 * the server's block entity, then checks the drawn range outline and the item access its sides
 * allow.
 */
package net.dortezo.modular_armory;

import com.mojang.authlib.GameProfile;
import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.custom.helper.ModularMachineBlock;
import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.custom.ModularBuilderMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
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

class BuilderTest {
    /**
     * FRONT is the block just east of the builder, the spot in front of it when it faces east.
     */
    static final BlockPos B = new BlockPos(0, 1, 0), FRONT = B.east();

    // Places a builder from its item (player looking east), opens it and puts a width addon, raw iron and ten stone into it.
    static ModularBuilderMenu placeAndOpen() {
        TestHost.start();
        BlockState state = TestHost.placeLookingEast(new ItemStack(ModBlocks.MODULAR_BUILDER.get()), B);
        assertEquals(Direction.EAST, state.getValue(ModularMachineBlock.FACING));
        TestHost.useBlock(B);
        ModularBuilderMenu menu = assertInstanceOf(ModularBuilderMenu.class, player.containerMenu);
        player.getInventory().setItem(9, new ItemStack(ModItems.RANGE_ADDON_COAL.get()));
        player.getInventory().setItem(0, new ItemStack(Items.RAW_IRON));
        player.getInventory().setItem(1, new ItemStack(Blocks.STONE.asItem(), 10));
        // Menu 27 and 28 are hotbar slots 0 and 1, so raw iron and the ten stone go into the
        // machine's inputs, later read at menu 36 and 37.
        menu.quickMoveStack(player, 27);
        menu.quickMoveStack(player, 28);
        // The addon is picked up from menu 0, inventory slot 9, and placed straight into slot 46.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        menu.clicked(46, 0, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(46).getItem().is(ModItems.RANGE_ADDON_COAL.get()), "width slot");
        return menu;
    }

    // Powered, the builder fills the air across its widened range from its inputs, past items that are not blocks and blocks already there.
    @Test
    void fillsAirInRange() {
        ModularBuilderMenu menu = placeAndOpen();
        level.setBlock(FRONT.south(), Blocks.DIRT.defaultBlockState(), 3);
        level.setBlock(FRONT.north(), Blocks.WATER.defaultBlockState(), 3);
        // The UP face accepts the full 1000 in one call, so the machine starts with exactly that
        // much.
        assertEquals(1000, level.getCapability(Capabilities.EnergyStorage.BLOCK, B, Direction.UP).receiveEnergy(1000, false));
        for (int i = 0; i < 30; i++) level.tick();
        assertTrue(level.getBlockState(FRONT).isAir(), "waits for a signal in mode 0");
        // Adding B to the level's powered set gives it the signal mode 0 waits for.
        level.powered.add(B);
        for (int i = 0; i < 30; i++) level.tick();
        assertTrue(level.getBlockState(FRONT).is(Blocks.STONE));
        // The width addon covers north, front and south: water to the north counts as free and is
        // replaced, dirt to the south stays, and one block further east is out of range.
        assertTrue(level.getBlockState(FRONT.north()).is(Blocks.STONE));
        assertTrue(level.getBlockState(FRONT.south()).is(Blocks.DIRT));
        assertTrue(level.getBlockState(FRONT.east()).isAir());
        // Raw iron is no block, so it stays in the first input while stone from the second is
        // used.
        assertTrue(menu.getSlot(36).getItem().is(Items.RAW_IRON));
        // Two blocks placed: 10 − 2 leaves 8 stone, and energy falls from 1000 to 800, 200 across
        // those two placements.
        assertEquals(8, menu.getSlot(37).getItem().getCount());
        assertEquals(800, menu.getEnergyStored());
        assertTrue(level.getBlockState(B).getValue(ModularMachineBlock.ACTIVE));
    }

    // The builder's screen buttons reach the server's machine, its outline is drawn when shown, and sides may insert but not extract.
    @Test
    void controlsAndSidedAccess() {
        placeAndOpen();
        ModularBuilderBlockEntity server = (ModularBuilderBlockEntity) level.getBlockEntity(B);
        // The client level gets the server's block state at B before the client menu is built from
        // the data sent on opening.
        Level client = new Level(true);
        client.setBlock(B, level.getBlockState(B), 3);
        Player clientPlayer = new Player(client, new GameProfile(UUID.randomUUID(), "client"));
        ModularBuilderMenu clientMenu = new ModularBuilderMenu(1, clientPlayer.getInventory(), player.lastMenuData);
        Screen screen = RegisterMenuScreensEvent.create(clientMenu, clientPlayer.getInventory(), Component.empty());
        screen.init(Minecraft.getInstance(), 400, 300);
        // Pressing the first two buttons on the client screen sets redstone mode 1 and turns the
        // range display on in the server's block entity.
        screen.renderables.get(0).onPress();
        screen.renderables.get(1).onPress();
        assertEquals(1, server.getRedstoneMode());
        assertTrue(server.getRangeDisplayState());
        BlockEntityRenderer<ModularBuilderBlockEntity> renderer = TestHost.renderer(server);
        LevelRenderer.LINE_BOXES.clear();
        renderer.render(server, 0, null, type -> null, 0, 0);
        // The box is relative to the builder at (0, 1, 0): x 1 to 2 is the block in front on the
        // same layer, and z −1 to 2 spans the three-wide row.
        assertEquals(new AABB(1, 0, -1, 2, 1, 2), LevelRenderer.LINE_BOXES.get(0));

        IItemHandler side = level.getCapability(Capabilities.ItemHandler.BLOCK, B, Direction.NORTH);
        // The north side refuses extraction: nothing comes out of input 1 and its 10 stone stay.
        assertTrue(side.extractItem(1, 64, false).isEmpty());
        assertEquals(10, server.getItemHandler().getStackInSlot(1).getCount());
        // Inserting through the same side works: all 3 dirt fit in slot 2 with no remainder.
        assertTrue(side.insertItem(2, new ItemStack(Blocks.DIRT.asItem(), 3), false).isEmpty());
        assertEquals(3, server.getItemHandler().getStackInSlot(2).getCount());
    }
}
