package net.dortezo.modular_armory.events;

import net.dortezo.modular_armory.items.tools.helpers.AugmentObject;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "mattsmodulararmory")
public class ModArmorEvents {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        // Starts from the event's current new-damage value, so this reduction multiplies whatever
        // the damage already is.
        float currentDamage = event.getNewDamage();

        // Damage sources that bypass all modular armor reductions, including Feather Falling.
        if (source.is(DamageTypes.FELL_OUT_OF_WORLD) ||
                source.is(DamageTypes.STARVE) ||
                source.is(DamageTypes.SONIC_BOOM) ||
                source.is(DamageTypes.OUTSIDE_BORDER) ||
                source.is(DamageTypes.GENERIC_KILL) ||
                source.is(DamageTypes.FREEZE)) {
            // These damage types keep their full amount, with no reduction from any slot.
            return;
        }

        int totalEPF = 0; // Accumulator for modular "level" (which is worth 4%)

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Check armor slots (Head, Chest, Legs, Feet)
            if (slot.isArmor()) {
                ItemStack stack = entity.getItemBySlot(slot);

                // Ensure it's Modular Armor and it's not broken
                if (stack.getItem() instanceof ModularItemInterface armorItem && !armorItem.isBroken(stack)) {

                    AugmentObject bonuses = armorItem.getAugmentBonuses(stack);

                    // 1. General Protection
                    if (bonuses.PROTECTION > 0) {
                        // The branches are exclusive per piece. A positive PROTECTION level hides
                        // the specialised levels on that piece, and a positive BLAST_PROTECTION
                        // level stops the projectile and fire checks even when the damage is not
                        // an explosion.
                        totalEPF += bonuses.PROTECTION;
                    }
                    else if (bonuses.BLAST_PROTECTION > 0) {
                        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
                            totalEPF += bonuses.BLAST_PROTECTION * 2; // Little boost
                        }
                    }
                    else if (bonuses.PROJECTILE_PROTECTION > 0) {
                        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
                            totalEPF += bonuses.PROJECTILE_PROTECTION * 2; // Little boost
                        }
                    }
                    else if (bonuses.FIRE_PROTECTION > 0) {
                        if (source.is(DamageTypeTags.IS_FIRE)) {
                            totalEPF += bonuses.FIRE_PROTECTION * 2; // Little boost
                        }
                    }

                    // 5. Feather Falling (Only affects fall damage, 12 EPF per level)
                    if (bonuses.FEATHER_FALLING > 0) {
                        if (source.is(DamageTypeTags.IS_FALL)) {
                            // A single Feather Falling level adds 12, so level 2 alone (24)
                            // already reaches the cap of 22.
                            totalEPF += bonuses.FEATHER_FALLING * 12;
                        }
                    }
                }
            }
        }

        // 6. Apply the calculated reduction
        if (totalEPF > 0) {
            // Caps the level at 22, so damage is never reduced by more than 88%. For example,
            // totalEPF 10 gives a multiplier of 0.6 and turns 10 damage into 6, while any total of
            // 22 or more leaves 12%.
            int cappedLevel = Math.min(totalEPF, 22); // Capped at EPF 22.
            float reductionMultiplier = 1.0f - (cappedLevel * 0.04f); // 4% per level

            // Calculate the final damage after enchantments
            float newDamage = currentDamage * reductionMultiplier;

            // Apply the new damage amount to the event
            event.setNewDamage(newDamage);
        }
    }
    @SubscribeEvent
    public static void onLivingDamageThorns(LivingDamageEvent.Post event) {
        LivingEntity victim = event.getEntity();

        if (event.getSource().getEntity() instanceof LivingEntity attacker) {

            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.isArmor()) {
                    ItemStack stack = victim.getItemBySlot(slot);

                    if (stack.getItem() instanceof ModularItemInterface armorItem && !armorItem.isBroken(stack)) {
                        AugmentObject bonuses = armorItem.getAugmentBonuses(stack);

                        if (bonuses.THORNS > 0) {
                            // Each armor piece rolls on its own at 15% per level. Level 1 triggers
                            // 15% of the time, and level 7 or more always triggers because 1.05
                            // exceeds any nextFloat value.
                            if (victim.getRandom().nextFloat() < 0.15f * bonuses.THORNS) {

                                // Thorns level plus 0 or 1 extra damage
                                float damageAmount = bonuses.THORNS + victim.getRandom().nextInt(2);

                                // This runs in the Post event, so the victim has already taken its
                                // damage. The reflected hit is attributed to the victim.
                                attacker.hurt(victim.damageSources().thorns(victim), damageAmount);
                                // Every trigger costs the triggering piece 2 durability.
                                armorItem.damageModularItem(stack, victim, 2);
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity livingEntity)) {
            return;
        }

        // --- Performance & Safety Guards---
        if (livingEntity.level().isClientSide()) {
            return; // Only handle logic on server
        }

        // Only the feet slot drives Frost Walker and Soul Speed.
        ItemStack boots = livingEntity.getItemBySlot(EquipmentSlot.FEET);

        // Exit early if no modular boots are equipped
        if (!(boots.getItem() instanceof ModularItemInterface modularItem) || modularItem.isBroken(boots)) {
            // This runs every tick, so the boost is dropped as soon as the boots are removed or
            // break.
            removeSoulSpeedModifiers(livingEntity); // Cleanup if item was just swapped or destroyed
            return;
        }

        AugmentObject bonuses = modularItem.getAugmentBonuses(boots);

        // --- FROST WALKER LOGIC ---
        if ((bonuses.FROST_WALKER > 0) && livingEntity.onGround()) {
            // Only run if physically moving

            Vec3 delta = livingEntity.getKnownMovement();
            // Any horizontal movement above this very small threshold counts. Soul Speed effects
            // further down need more than 0.1.
            boolean isPhysicallyMoving = delta.horizontalDistance() > 0.001f;

            if (isPhysicallyMoving) {
                // The radius is 3 at level 1 and stops growing at 6 from level 4 on.
                int radius = Math.min(6, 2 + bonuses.FROST_WALKER);
                BlockState frostState = Blocks.FROSTED_ICE.defaultBlockState();

                BlockPos pos = livingEntity.blockPosition();
                // Only the single layer directly below the entity's block position is scanned.
                for (BlockPos nearbyPos : BlockPos.betweenClosed(pos.offset(-radius, -1, -radius), pos.offset(radius, -1, radius))) {
                    // The distance test trims the square scan to a disc of the given radius.
                    if (nearbyPos.closerToCenterThan(livingEntity.position(), radius) && !livingEntity.level().isClientSide()) {
                        // Get the state of the block we are looking at
                        BlockState currentState = livingEntity.level().getBlockState(nearbyPos);
                        // Get the state of the block above it (to ensure it isn't covered)
                        BlockState aboveState = livingEntity.level().getBlockState(nearbyPos.above());

                        // Logic: Must be Water Source (Level 0), Air above, and Frosted Ice must be able to survive there
                        if (currentState.is(Blocks.WATER) &&
                                currentState.getValue(LiquidBlock.LEVEL) == 0 &&
                                aboveState.isAir() &&
                                frostState.canSurvive(livingEntity.level(), nearbyPos)) {

                            livingEntity.level().setBlockAndUpdate(nearbyPos, frostState);
                            // The random delay of 20 to 39 ticks gives the new ice its first
                            // scheduled tick.
                            livingEntity.level().scheduleTick(nearbyPos, Blocks.FROSTED_ICE, livingEntity.getRandom().nextInt(20, 40));
                        }
                    }
                }
            }
        }

        if (bonuses.SOUL_SPEED > 0) {
            handleSoulSpeed(livingEntity, boots, modularItem, bonuses);
        } else {
            removeSoulSpeedModifiers(livingEntity);
        }
    }

    private static final ResourceLocation SOUL_SPEED_BOOST_ID = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "soul_speed_boost");

    private static void handleSoulSpeed(LivingEntity livingEntity, ItemStack boots, ModularItemInterface armorItem, AugmentObject bonuses) {
        // Vanilla Soul Speed uses these specific attributes
        AttributeInstance speedAttribute = livingEntity.getAttribute(Attributes.MOVEMENT_SPEED);
        AttributeInstance efficiencyAttribute = livingEntity.getAttribute(Attributes.MOVEMENT_EFFICIENCY);

        // Entities without either attribute get no Soul Speed handling.
        if (speedAttribute == null || efficiencyAttribute == null) return;

        // Check if the block under the player is a Soul Speed block
        BlockState blockUnder = livingEntity.level().getBlockState(livingEntity.getBlockPosBelowThatAffectsMyMovement());
        boolean isOnSoulBlock = blockUnder.is(BlockTags.SOUL_SPEED_BLOCKS);

        if (isOnSoulBlock && !livingEntity.isFallFlying()) {
            // Formula: Base 0.0405 + (0.0105 per modular level)
            double speedAmount = 0.0405 + (0.0105 * bonuses.SOUL_SPEED);

            // The shared ID prevents the modifier from stacking
            if (speedAttribute.getModifier(SOUL_SPEED_BOOST_ID) == null) {
                // The amount is fixed when the modifier is first added. A level change only takes
                // effect after removal. Level 2 gives 0.0405 + 0.021 = 0.0615.
                speedAttribute.addTransientModifier(new AttributeModifier(SOUL_SPEED_BOOST_ID, speedAmount, AttributeModifier.Operation.ADD_VALUE));
            }

            // Movement efficiency counters the soul block slowdown
            if (efficiencyAttribute.getModifier(SOUL_SPEED_BOOST_ID) == null) {
                // Both attributes use the same ID, so one removal call clears both.
                efficiencyAttribute.addTransientModifier(new AttributeModifier(SOUL_SPEED_BOOST_ID, 1.0, AttributeModifier.Operation.ADD_VALUE));
            }

            // Durability, sound and particles while moving
            if (!livingEntity.level().isClientSide()) {
                Vec3 delta = livingEntity.getKnownMovement();
                boolean isPhysicallyMoving = delta.horizontalDistance() > 0.1f;

                if (isPhysicallyMoving) {
                    // Durability drops by one on about 2% of moving ticks, which is roughly 0.4
                    // per second at 20 ticks per second.
                    if (livingEntity.getRandom().nextFloat() < 0.02f) {
                        armorItem.damageModularItem(boots, livingEntity);
                    }

                    // The sound plays on about 70% of moving ticks.
                    if ((livingEntity.getRandom().nextFloat()) > 0.3F) { // Just a little randomness in the soul noise
                        livingEntity.level().playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(),
                                SoundEvents.SOUL_ESCAPE, livingEntity.getSoundSource(), 0.15f, 1.0f);
                    }

                    // A single soul particle with a small spread
                    double particleSpeed = 0.075;
                    ((ServerLevel) livingEntity.level()).sendParticles(
                            ParticleTypes.SOUL,
                            livingEntity.getX(), livingEntity.getY() + 0.1, livingEntity.getZ(),
                            1,      // Count
                            0.2, 0.0, 0.2, // Offsets
                            particleSpeed  // Speed
                    );
                }
            }
        } else {
            // Only remove if on ground to avoid ripping the boost away from Elytras
            if (livingEntity.onGround()) {
                // While airborne off a soul block the boost stays, and it is cleared on the next
                // grounded tick.
                removeSoulSpeedModifiers(livingEntity);
            }
        }
    }

    private static void removeSoulSpeedModifiers(LivingEntity entity) {
        // Modifiers are only changed on the server side.
        if (entity.level().isClientSide()) return;

        AttributeInstance speed = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null && speed.getModifier(SOUL_SPEED_BOOST_ID) != null) {
            speed.removeModifier(SOUL_SPEED_BOOST_ID);
        }

        AttributeInstance efficiency = entity.getAttribute(Attributes.MOVEMENT_EFFICIENCY);
        if (efficiency != null && efficiency.getModifier(SOUL_SPEED_BOOST_ID) != null) {
            efficiency.removeModifier(SOUL_SPEED_BOOST_ID);
        }
    }
}
