/*
 * Tests wear, breakage and XP mending of modular gear through the vanilla entry points mineBlock,
 * hurtAndBreak, giveExperiencePoints, getDestroySpeed, getAttackDamageBonus and attribute
 * modifiers. gear builds a stack whose AUGMENTS list comes from alternating arguments, and ench
 * looks up enchantment holders in the level's registry. Both helpers depend on TestHost.start
 * having run, which every test does first. The assertions show that a modular item stops at max
 * damage minus one instead of breaking, acts crippled at that value, and gets its enchantments
 * back from its augments once mending lifts it off that value.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import org.junit.jupiter.api.Test;

class GearDurabilityTest {
    // gear with (augment, level) pairs in its AUGMENTS component, as the augment table stores them
    @SuppressWarnings("unchecked")
    static ItemStack gear(Supplier<Item> item, Object... augments) {
        ItemStack stack = new ItemStack(item.get());
        List<ItemStack> list = new ArrayList<>();
        // The arguments are read in pairs, an item supplier followed by an Integer level stored as
        // the stack count; for example (MENDING_AUGMENT, 1, SHARPNESS_AUGMENT, 3) stores mending
        // x1 and sharpness x3. A trailing unpaired argument throws.
        for (int i = 0; i < augments.length; i += 2)
            list.add(new ItemStack(((Supplier<Item>) augments[i]).get(), (Integer) augments[i + 1]));
        // With no pairs the component is left unset rather than set to an empty list, so plain
        // gear has no AUGMENTS at all.
        if (!list.isEmpty()) stack.set(ModDataComponentTypes.AUGMENTS.get(), list);
        return stack;
    }

    /**
     * Reads TestHost.level, so it fails unless TestHost.start has already run.
     */
    static Holder<Enchantment> ench(ResourceKey<Enchantment> key) {
        return TestHost.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    // Wear goes through damageItem, stops at max-1 with enchantments stripped; broken gear mines at 0.1, loses modifiers, deals 1, cannot sweep
    @Test
    void wearStopsAtBrokenAndCripplesGear() {
        TestHost.start();
        var p = TestHost.player;
        var level = TestHost.level;
        ItemStack pick = gear(ModItems.MODULAR_CLAY_PICKAXE);
        pick.enchant(ench(Enchantments.EFFICIENCY), 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, pick);
        BlockState stone = Blocks.STONE.defaultBlockState();
        BlockPos pos = new BlockPos(0, 5, 0);
        level.setBlockAndUpdate(pos, stone);
        Item item = pick.getItem();
        int max = pick.getMaxDamage();
        // Starting three points below max, mining one stone costs exactly one point (max-2), and
        // the Efficiency enchantment stays.
        pick.setDamageValue(max - 3);
        assertTrue(item.mineBlock(pick, level, stone, pos, p));
        assertEquals(max - 2, pick.getDamageValue());
        assertFalse(pick.getEnchantments().isEmpty());
        // 50 more points are clamped at max-1: the stack keeps its count of 1, loses its
        // enchantments and plays the break sound.
        pick.hurtAndBreak(50, p, EquipmentSlot.MAINHAND);
        assertEquals(max - 1, pick.getDamageValue());
        assertEquals(1, pick.getCount());
        assertTrue(pick.getEnchantments().isEmpty());
        assertTrue(level.sounds.contains(SoundEvents.ITEM_BREAK));
        // Once broken, mineBlock reports false and adds no further wear.
        assertFalse(item.mineBlock(pick, level, stone, pos, p));
        assertEquals(max - 1, pick.getDamageValue());
        assertEquals(0.1f, item.getDestroySpeed(pick, stone));
        assertFalse(item.isCorrectToolForDrops(pick, stone));
        assertEquals(ItemAttributeModifiers.EMPTY, item.getDefaultAttributeModifiers(pick));
        LivingEntity target = new LivingEntity(level);
        DamageSource src = level.damageSources().source(DamageTypes.PLAYER_ATTACK, p);
        // The bonus on a 7-damage hit is -6, so a broken item deals 1 in total.
        assertEquals(1f, 7f + item.getAttackDamageBonus(target, 7f, src));

        ItemStack sword = gear(ModItems.MODULAR_CLAY_SWORD);
        // The same sword sweeps while whole and stops sweeping at max-1.
        assertTrue(sword.getItem().canPerformAction(sword, ItemAbilities.SWORD_SWEEP));
        sword.setDamageValue(sword.getMaxDamage() - 1);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        assertFalse(sword.getItem().canPerformAction(sword, ItemAbilities.SWORD_SWEEP));
        assertEquals(1f, 7f + sword.getItem().getAttackDamageBonus(target, 7f, src));
        assertEquals(0.1f, sword.getItem().getDestroySpeed(sword, stone));

        ItemStack helmet = gear(ModItems.MODULAR_CLAY_HELMET);
        assertNotEquals(ItemAttributeModifiers.EMPTY, helmet.getItem().getDefaultAttributeModifiers(helmet));
        helmet.setDamageValue(helmet.getMaxDamage() - 1);
        // Armour is crippled the same way: all default attribute modifiers are gone at max-1.
        assertEquals(ItemAttributeModifiers.EMPTY, helmet.getItem().getDefaultAttributeModifiers(helmet));
    }

    // Unbreaking 8 skips every point; lower levels skip 12.5% a level, rolled per point
    @Test
    void unbreakingSkipsWear() {
        TestHost.start();
        ItemStack full = gear(ModItems.BIORITE_SWORD, ModItems.UNBREAKING_AUGMENT, 8);
        full.hurtAndBreak(100, TestHost.player, EquipmentSlot.MAINHAND);
        // At level 8 none of the 100 points land.
        assertEquals(0, full.getDamageValue());
        ItemStack half = gear(ModItems.BIORITE_SWORD, ModItems.UNBREAKING_AUGMENT, 4);
        half.hurtAndBreak(1000, TestHost.player, EquipmentSlot.MAINHAND);
        // At level 4 about half of 1000 points should land; the 400-600 window allows for the
        // per-point random rolls.
        assertTrue(half.getDamageValue() > 400 && half.getDamageValue() < 600, "" + half.getDamageValue());
    }

    // XP mends 2 a point, re-enchants from the augments once no longer broken; unused XP reaches the player
    @Test
    void xpMendsAndReEnchants() {
        TestHost.start();
        var p = TestHost.player;
        ItemStack sword = gear(ModItems.MODULAR_CLAY_SWORD, ModItems.MENDING_AUGMENT, 1, ModItems.SHARPNESS_AUGMENT, 3);
        int max = sword.getMaxDamage();
        sword.setDamageValue(max - 1);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        p.giveExperiencePoints(5);
        // 5 XP at 2 repair each removes 10 points (max-1 to max-11), uses up all 5, and Sharpness
        // 3 returns from the augment because the sword is no longer broken.
        assertEquals(max - 11, sword.getDamageValue());
        assertEquals(0, p.totalExperience);
        assertEquals(3, sword.getEnchantments().getLevel(ench(Enchantments.SHARPNESS)));

        sword.setDamageValue(3);
        p.giveExperiencePoints(5);
        assertEquals(0, sword.getDamageValue());
        // Damage 3 needs only 2 XP (up to 4 repair, clamped at 0), so the other 3 go to the
        // player.
        assertEquals(3, p.totalExperience);

        ItemStack plain = gear(ModItems.MODULAR_CLAY_SWORD);
        plain.setDamageValue(10);
        p.setItemInHand(InteractionHand.MAIN_HAND, plain);
        p.giveExperiencePoints(4);
        assertEquals(10, plain.getDamageValue());
        // Without a mending augment no repair happens, and the 4 XP add to the earlier 3 to make
        // 7.
        assertEquals(7, p.totalExperience);
    }
}
