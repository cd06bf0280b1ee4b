/*
 * Exercises the augment table through its block, menu, renderer and block breaking. Each case
 * opens a new table at POS and moves items with menu clicks, using the base menu layout where
 * inventory slots 9-35 are menu 0-26 and hotbar slots 0-8 are 27-35, with the tool slot at 36 and
 * the augment ring at 37-44. Augments live on a tool in the AUGMENTS component: putting the tool
 * in spreads them over the ring, and taking it out writes the ring back, enchants the tool and
 * plays the smithing sound.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.TestHost.level;
import static net.dortezo.modular_armory.TestHost.player;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.AugmentTableBlockEntity;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.screen.custom.AugmentTableMenu;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.resources.ResourceKey;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AugmentTableTest {
    static final BlockPos POS = new BlockPos(1, 0, 0);

    /**
     * Places a new table at POS each time, so a reopen after a break gets an empty table; the menu
     * is whatever the player has open after using the block.
     */
    static AugmentTableMenu open() {
        TestHost.start();
        level.setBlock(POS, ModBlocks.AUGMENT_TABLE.get().defaultBlockState(), 3);
        TestHost.useBlock(POS);
        return (AugmentTableMenu) player.containerMenu;
    }

    static ItemStack pickaxe(ItemStack... augments) {
        ItemStack tool = new ItemStack(ModItems.MODULAR_CLAY_PICKAXE.get());
        // An empty varargs call stores an empty list, giving a tool with no augments.
        tool.set(ModDataComponentTypes.AUGMENTS.get(), List.of(augments));
        return tool;
    }

    static int level(ItemStack stack, ResourceKey<Enchantment> key) {
        return stack.getEnchantments().getLevel(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key));
    }

    static float drawnAngle(int index) {
        // Reads the rotation angle of the index-th recorded item draw, used to compare successive
        // frames of the spinning tool.
        return ItemRenderer.DRAWN.get(index).pose().getNormalizedRotation(new Quaternionf()).angle();
    }

    // Opening the block, tool in loads its augments, tier limit, the renderer spins the tool above the table,
    // tool out saves them, enchants, plays the sound, and the empty table draws nothing.
    @Test
    void toolInAugmentOut() {
        AugmentTableMenu menu = open();
        AugmentTableBlockEntity table = (AugmentTableBlockEntity) level.getBlockEntity(POS);
        BlockEntityRenderer<AugmentTableBlockEntity> renderer = TestHost.renderer(table);
        ItemRenderer.DRAWN.clear();
        // A menu built from the menu type with the data sent on opening resolves to this same
        // block entity, so that data is enough to find the table again.
        assertSame(level.getBlockEntity(POS), ModMenuTypes.AUGMENT_TABLE_MENU.get()
                .create(9, player.getInventory(), player.lastMenuData).blockEntity);
        player.getInventory().setItem(0, pickaxe(new ItemStack(ModItems.EFFICIENCY_AUGMENT.get())));
        // Hotbar slot 0 is menu index 27; shift-clicking moves the tool into slot 36 and its
        // Efficiency augment appears in the first ring slot.
        menu.clicked(27, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(0).isEmpty());
        assertTrue(menu.getSlot(37).getItem().is(ModItems.EFFICIENCY_AUGMENT.get()));
        // Two frames in a row: the second draw's larger angle shows the tool turning between
        // frames, and a height above 1 places it over the table.
        renderer.render(table, 0, new PoseStack(), type -> null, 0, 0);
        renderer.render(table, 0, new PoseStack(), type -> null, 0, 0);
        assertTrue(ItemRenderer.DRAWN.get(0).stack().is(ModItems.MODULAR_CLAY_PICKAXE.get()));
        assertTrue(ItemRenderer.DRAWN.get(0).pose().getTranslation(new Vector3f()).y > 1);
        assertTrue(drawnAngle(1) > drawnAngle(0) && drawnAngle(0) > 0);

        // Unbreaking (generic, levels 2/4/6/8) on a tier 0 tool takes 2 of the 5 carried.
        menu.setCarried(new ItemStack(ModItems.UNBREAKING_AUGMENT.get(), 5));
        // Unbreaking counts 2 a level and a tier 0 tool takes only its first level, so 2 of the 5
        // go in and 3 stay carried.
        menu.clicked(38, 0, ClickType.PICKUP, player);
        assertEquals(2, menu.getSlot(38).getItem().getCount());
        assertEquals(3, menu.getCarried().getCount());
        // The rest goes back to the inventory and the hand is emptied, so the next click on the
        // tool slot starts from an empty hand.
        player.getInventory().add(menu.getCarried());
        menu.setCarried(ItemStack.EMPTY);

        menu.clicked(36, 0, ClickType.PICKUP, player);
        ItemStack tool = menu.getCarried();
        assertTrue(tool.is(ModItems.MODULAR_CLAY_PICKAXE.get()));
        List<ItemStack> saved = tool.get(ModDataComponentTypes.AUGMENTS.get());
        // The saved list follows ring order: Efficiency first, then Unbreaking with its count of
        // 2; one Efficiency augment gives Efficiency 1.
        assertEquals(2, saved.size());
        assertEquals(2, saved.get(1).getCount());
        assertEquals(1, level(tool, Enchantments.EFFICIENCY));
        assertTrue(level.sounds.contains(SoundEvents.SMITHING_TABLE_USE));
        for (int i = 37; i < 45; i++) assertFalse(menu.getSlot(i).hasItem(), "slot " + i);
        renderer.render(table, 0, new PoseStack(), type -> null, 0, 0);
        // A third render adds no draw, since the table is empty now.
        assertEquals(2, ItemRenderer.DRAWN.size());
    }

    // Shift-click rules (type limits, no tool, the clay extractor augment, one tool) and a broken table dropping the tool.
    @Test
    void shiftClickRulesAndBreaking() {
        AugmentTableMenu menu = open();
        // Inventory slot 9 is menu index 0; with no tool in the table the augment has nowhere to
        // go.
        player.getInventory().setItem(9, new ItemStack(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()));
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(9).is(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()), "no tool: stays");

        player.getInventory().setItem(0, pickaxe());
        player.getInventory().setItem(1, new ItemStack(ModItems.MODULAR_CLAY_SWORD.get()));
        player.getInventory().setItem(10, new ItemStack(ModItems.SHARPNESS_AUGMENT.get()));
        player.getInventory().setItem(11, new ItemStack(Items.DIRT));
        menu.clicked(27, 0, ClickType.QUICK_MOVE, player);
        // The table holds one tool, so the sword at menu 28 stays once the pickaxe is in.
        menu.clicked(28, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(1).is(ModItems.MODULAR_CLAY_SWORD.get()), "second tool stays");
        menu.clicked(1, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        // Sharpness at menu 1 is a weapon augment the pickaxe refuses; dirt at menu 2 is no
        // augment at all.
        assertFalse(player.getInventory().getItem(10).isEmpty(), "weapon augment refused by a pickaxe");
        assertFalse(player.getInventory().getItem(11).isEmpty(), "plain item stays");
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(9).isEmpty(), "clay extractor augment goes in");
        assertTrue(menu.getSlot(37).getItem().is(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()));

        // The break itself drops nothing, so the only item entity is the pickaxe, carrying the
        // ring's augment in its component.
        level.destroyBlock(POS, false);
        ItemStack dropped = level.entities.stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).filter(s -> s.is(ModItems.MODULAR_CLAY_PICKAXE.get()))
                .findFirst().orElseThrow();
        assertTrue(dropped.get(ModDataComponentTypes.AUGMENTS.get()).get(0).is(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()));
        assertEquals(1, level.entities.stream().filter(e -> e instanceof ItemEntity).count(), "only the tool drops");

        // With no tool in it, the augments in the ring drop as they are.
        menu = open();
        // The reopened table starts empty, so the carried Unbreaking goes straight into ring slot
        // 37.
        menu.setCarried(new ItemStack(ModItems.UNBREAKING_AUGMENT.get()));
        menu.clicked(37, 0, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(37).getItem().is(ModItems.UNBREAKING_AUGMENT.get()));
        level.destroyBlock(POS, false);
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.UNBREAKING_AUGMENT.get())));

        // A tool that brings its own augments drops the loose ones instead of wiping them.
        level.entities.clear();
        menu = open();
        menu.setCarried(new ItemStack(ModItems.UNBREAKING_AUGMENT.get()));
        menu.clicked(37, 0, ClickType.PICKUP, player);
        menu.setCarried(pickaxe(new ItemStack(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get())));
        // The tool's stored extractor takes slot 37, so the Unbreaking that sat there has to end
        // up as an item entity.
        menu.clicked(36, 0, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(37).getItem().is(ModItems.MODULAR_CLAY_EXTRACTOR_AUGMENT.get()));
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.UNBREAKING_AUGMENT.get())));
    }
}
