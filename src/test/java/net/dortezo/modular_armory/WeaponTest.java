/*
 * Checks the modular clay gear in the test host. hit runs an attack with a given stack and returns
 * the health the target lost. assertEffect compares one effect on an entity. Each test calls
 * TestHost.start first, then uses the shared level and player and builds its stacks with gear from
 * GearDurabilityTest.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.GearDurabilityTest.gear;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WeaponTest {
    // the player's attack as the game runs it: base plus the item's bonus, then hurtEnemy/postHurtEnemy
    static float hit(ItemStack stack, LivingEntity target, float base) {
        var p = TestHost.player;
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Item item = stack.getItem();
        DamageSource src = TestHost.level.damageSources().source(DamageTypes.PLAYER_ATTACK, p);
        float before = target.getHealth();
        target.hurt(src, base + item.getAttackDamageBonus(target, base, src));
        // postHurtEnemy runs only when hurtEnemy returns true.
        if (item.hurtEnemy(stack, target, p)) item.postHurtEnemy(stack, target, p);
        // The result is measured from health, not from the damage passed in, so anything hurt does
        // to the amount shows here.
        return before - target.getHealth();
    }

    static void assertEffect(LivingEntity e, MobEffectInstance expected) {
        // Only duration and amplifier are compared; a missing effect fails at assertNotNull.
        MobEffectInstance got = e.getEffect(expected.getEffect());
        assertNotNull(got);
        assertEquals(expected.getDuration(), got.getDuration());
        assertEquals(expected.getAmplifier(), got.getAmplifier());
    }

    // A hit deals the base damage, wears the sword by 1 and applies Poison and Wither by level; a broken sword deals 1 with no wear or effects
    @Test
    void weaponHits() {
        TestHost.start();
        var level = TestHost.level;
        ItemStack sword = gear(ModItems.MODULAR_CLAY_SWORD, ModItems.POISON_AUGMENT, 1, ModItems.WITHER_AUGMENT, 2);
        LivingEntity target = new LivingEntity(level);
        assertEquals(5f, hit(sword, target, 5f));
        assertEquals(1, sword.getDamageValue());
        // Level 1 Poison gives amplifier 0 and level 2 Wither gives amplifier 1, both for 120
        // ticks, so amplifier is level minus one.
        assertEffect(target, new MobEffectInstance(MobEffects.POISON, 120, 0));
        assertEffect(target, new MobEffectInstance(MobEffects.WITHER, 120, 1));

        // A new target, since the first still carries the earlier effects that assertEffect would
        // read.
        LivingEntity other = new LivingEntity(level);
        hit(gear(ModItems.MODULAR_CLAY_SWORD, ModItems.POISON_AUGMENT, 2, ModItems.WITHER_AUGMENT, 3), other, 1f);
        // Each level is one higher here, so each amplifier rises by one while the duration falls
        // from 120 to 80 ticks.
        assertEffect(other, new MobEffectInstance(MobEffects.POISON, 80, 1));
        assertEffect(other, new MobEffectInstance(MobEffects.WITHER, 80, 2));

        LivingEntity fresh = new LivingEntity(level);
        // Damage at max minus one is the state this test treats as broken; the hit must then deal
        // 1, add no wear and give no Poison.
        sword.setDamageValue(sword.getMaxDamage() - 1);
        assertEquals(1f, hit(sword, fresh, 5f));
        assertEquals(sword.getMaxDamage() - 1, sword.getDamageValue());
        assertFalse(fresh.hasEffect(MobEffects.POISON));

        ItemStack pick = gear(ModItems.MODULAR_CLAY_PICKAXE);
        // A pickaxe with no augments deals the full base of 5 but wears by 2 a hit, against the
        // sword's 1.
        assertEquals(5f, hit(pick, fresh, 5f));
        assertEquals(2, pick.getDamageValue());
    }

    // A selected magnet pulls item entities around the player at 0.2 a tick, not those with pickup delay, out of reach, or when not selected
    @Test
    void magnetPullsItems() {
        TestHost.start();
        var level = TestHost.level;
        var p = TestHost.player;
        ItemStack magnet = gear(ModItems.MODULAR_CLAY_PICKAXE, ModItems.MAGNET_AUGMENT, 1);
        p.setItemInHand(InteractionHand.MAIN_HAND, magnet);
        // near at x 3 and delayed at x -3 sit the same distance either side of x 0, so only the
        // pickup delay set below tells them apart.
        ItemEntity near = new ItemEntity(level, 3, 0, 0, new ItemStack(ModItems.MODULAR_CLAY.get()));
        ItemEntity delayed = new ItemEntity(level, -3, 0, 0, new ItemStack(ModItems.MODULAR_CLAY.get()));
        ItemEntity far = new ItemEntity(level, 9, 0, 0, new ItemStack(ModItems.MODULAR_CLAY.get()));
        delayed.setPickUpDelay(40);
        level.addFreshEntity(near);
        level.addFreshEntity(delayed);
        level.addFreshEntity(far);
        level.tick();
        assertEquals(0.2, near.getDeltaMovement().length(), 1e-6);
        assertTrue(near.getX() < 3);
        assertEquals(Vec3.ZERO, delayed.getDeltaMovement());
        assertEquals(Vec3.ZERO, far.getDeltaMovement());

        // Zeroing near's motion means the next check sees only what that tick adds.
        near.setDeltaMovement(Vec3.ZERO);
        // Selecting slot 1 leaves the magnet unselected, so this tick must not pull near.
        p.getInventory().selected = 1;
        level.tick();
        assertEquals(Vec3.ZERO, near.getDeltaMovement());
    }
}
