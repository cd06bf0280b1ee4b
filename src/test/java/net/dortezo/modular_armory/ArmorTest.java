/*
 * Checks the armour augments by equipping modular clay pieces built with GearDurabilityTest.gear
 * on bare living entities, hurting them through the test level's damage sources and reading the
 * health they lose. Frost Walker and Soul Speed are checked by ticking the level with a moving
 * wearer placed over prepared blocks.
 */
package net.dortezo.modular_armory;

import static net.dortezo.modular_armory.GearDurabilityTest.gear;
import static org.junit.jupiter.api.Assertions.*;

import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ArmorTest {
    /**
     * Health is reset to 20 before the hit, so each call measures one hit on its own, whatever
     * earlier calls took.
     */
    static float taken(LivingEntity e, ResourceKey<DamageType> type, float amount) {
        e.setHealth(20);
        e.hurt(TestHost.level.damageSources().source(type, null), amount);
        return 20 - e.getHealth();
    }

    // Protection cuts damage, Thorns hits back and wears the piece, Frost Walker freezes water, Soul Speed boosts on soul blocks
    @Test
    void armourAugments() {
        TestHost.start();
        var level = TestHost.level;
        LivingEntity wearer = new LivingEntity(level);
        wearer.setItemSlot(EquipmentSlot.HEAD, gear(ModItems.MODULAR_CLAY_HELMET, ModItems.PROTECTION_AUGMENT, 3));
        assertEquals(8.8f, taken(wearer, DamageTypes.GENERIC, 10), 1e-4);

        wearer.setItemSlot(EquipmentSlot.CHEST, gear(ModItems.MODULAR_CLAY_CHESTPLATE, ModItems.THORNS_AUGMENT, 7));
        LivingEntity attacker = new LivingEntity(level);
        wearer.hurt(level.damageSources().source(DamageTypes.MOB_ATTACK, attacker), 2);
        // The attacker is new and takes no other hit, so its loss is read as the drop from 20.
        float reflected = 20 - attacker.getHealth();
        assertTrue(reflected == 7 || reflected == 8, "" + reflected);
        assertEquals(2, wearer.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());

        LivingEntity walker = new LivingEntity(level);
        walker.setItemSlot(EquipmentSlot.FEET, gear(ModItems.MODULAR_CLAY_BOOTS, ModItems.FROST_WALKER_AUGMENT, 1, ModItems.SOUL_SPEED_AUGMENT, 2));
        walker.setPos(0.5, 1, 0.5);
        walker.setOnGround(true);
        walker.setDeltaMovement(new Vec3(0.2, 0, 0));
        // The water row at x 0 to 3 is laid before the walker joins the level, so the first tick
        // already sees the water it moves over.
        for (int x = 0; x <= 3; x++) level.setBlockAndUpdate(new BlockPos(x, 0, 0), Blocks.WATER.defaultBlockState());
        level.addFreshEntity(walker);
        level.tick();
        assertTrue(level.getBlockState(new BlockPos(2, 0, 0)).is(Blocks.FROSTED_ICE));
        // With the walker at x 0.5, water at x 2 freezes and at x 3 does not, which pins where the
        // level 1 reach ends.
        assertTrue(level.getBlockState(new BlockPos(3, 0, 0)).is(Blocks.WATER), "radius 3 at level 1");

        walker.setPos(10.5, 1, 10.5);
        level.setBlockAndUpdate(new BlockPos(10, 0, 10), Blocks.SOUL_SAND.defaultBlockState());
        level.tick();
        // On soul sand the speed reads 0.1 plus the 0.0615 level 2 boost after a single tick.
        assertEquals(0.1 + 0.0615, walker.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        walker.setPos(20.5, 1, 20.5);
        level.tick();
        // No soul block lies under the new spot, so the next tick removes the boost modifier by
        // its id.
        assertNull(walker.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "soul_speed_boost")));
    }

    // Reduction rules: Feather Falling 12 a level on falls, Blast only on explosions, 88% cap, bypass types, broken pieces ignored
    @Test
    void reductionRules() {
        TestHost.start();
        LivingEntity e = new LivingEntity(TestHost.level);
        e.setItemSlot(EquipmentSlot.HEAD, gear(ModItems.MODULAR_CLAY_HELMET, ModItems.PROTECTION_AUGMENT, 3));
        e.setItemSlot(EquipmentSlot.CHEST, gear(ModItems.MODULAR_CLAY_CHESTPLATE, ModItems.BLAST_PROTECTION_AUGMENT, 2));
        e.setItemSlot(EquipmentSlot.FEET, gear(ModItems.MODULAR_CLAY_BOOTS, ModItems.FEATHER_FALLING_AUGMENT, 1));
        // Reading each point as 4%: Protection 3 gives 3 points, 12%, so 10 becomes 8.8, and the
        // other two augments add nothing to generic damage.
        assertEquals(8.8f, taken(e, DamageTypes.GENERIC, 10), 1e-4);
        // Fall: 3 plus 12 from Feather Falling 1 makes 15 points, 60%, so 4 of 10 is taken.
        assertEquals(4f, taken(e, DamageTypes.FALL, 10), 1e-4);
        // Explosion: 3 plus 2 for each Blast Protection level makes 7 points, 28%, so 7.2 is
        // taken.
        assertEquals(7.2f, taken(e, DamageTypes.EXPLOSION, 10), 1e-4);
        assertEquals(10f, taken(e, DamageTypes.FELL_OUT_OF_WORLD, 10), 1e-4);
        e.setItemSlot(EquipmentSlot.LEGS, gear(ModItems.MODULAR_CLAY_LEGGINGS, ModItems.FEATHER_FALLING_AUGMENT, 1));
        // A second Feather Falling piece makes 3 + 12 + 12 = 27 points, 108%, which the 88% cap
        // cuts to 1.2 taken.
        assertEquals(1.2f, taken(e, DamageTypes.FALL, 10), 1e-4);
        // One point short of max damage already counts as broken, so the helmet's Protection drops
        // out and the full 10 lands.
        e.getItemBySlot(EquipmentSlot.HEAD).setDamageValue(e.getItemBySlot(EquipmentSlot.HEAD).getMaxDamage() - 1);
        assertEquals(10f, taken(e, DamageTypes.GENERIC, 10), 1e-4);
    }
}
