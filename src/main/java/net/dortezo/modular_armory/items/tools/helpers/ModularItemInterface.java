/*
 * Default behaviour shared by modular items, reading augment levels fresh from the stack through a
 * new AugmentObject on each call. Durability is spent one point at a time, and each point may be
 * absorbed by the unbreaking augment. The stack stops at max damage minus one, where isBroken
 * turns true and vanilla enchantments are cleared. Mending repair through repairFromXp can lift
 * the stack out of that state and rebuild enchantments from augment levels. Further helpers cap a
 * broken weapon's damage, add poison or wither on hit, and pull nearby dropped items toward a
 * player holding a magnet-augmented item.
 */
package net.dortezo.modular_armory.items.tools.helpers;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ModularItemInterface
{
    default void damageModularItem(ItemStack stack, LivingEntity entity)
    {
        // Entities with infinite materials, such as creative players, never wear the item.
        if (entity.hasInfiniteMaterials()) return;

        final int bonusesUnbreaking = getAugmentBonuses(stack).UNBREAKING;
        // Each unbreaking level gives a 12.5% chance to skip the point, and 8 or more levels skip
        // every point. For example, level 3 skips when nextFloat() is below 0.375.
        if (bonusesUnbreaking * 0.125f >= 1 || entity.getRandom().nextFloat() < bonusesUnbreaking * 0.125f)
            return;

        if (isBroken(stack))
        {
            // An already broken stack is re-pinned at the threshold with no effects, so the break
            // sound and enchantment clearing happen only once.
            stack.setDamageValue(stack.getMaxDamage() - 1);
            return;
        }

        // For example, with max 250, damage 248 gives 249 >= 249, so the stack pins at 249 and
        // breaks. Damage 247 simply becomes 248.
        if (stack.getDamageValue() + 1 >= stack.getMaxDamage() - 1)
        {
            stack.setDamageValue(stack.getMaxDamage() - 1);
            // Sound, particles and enchantment clearing run only on the server; the client only
            // records the damage value.
            if (!entity.level().isClientSide())
            {
                removeVanillaEnchantments(stack);
                // Passing a null player makes the sound play for every nearby player, including
                // the holder.
                entity.level().playSound(null, entity.blockPosition(), SoundEvents.ITEM_BREAK, entity.getSoundSource(), 1.0F, 1.0F);
                // Five item-break particles of this stack appear one block above the entity's
                // feet.
                if (entity.level() instanceof ServerLevel serverLevel)
                    serverLevel.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, stack),
                            entity.getX(), entity.getY() + 1, entity.getZ(), 5, 0.1D, 0.1D, 0.1D, 0.05D);
            }
        } else
            stack.setDamageValue(stack.getDamageValue() + 1);
    }

    default void damageModularItem(ItemStack stack, LivingEntity entity, int amount)
    {
        // Each point rolls the unbreaking chance on its own; an amount of 0 or less does nothing.
        for (int i = 0; i < amount; i++)
            damageModularItem(stack, entity);
    }

    default boolean isBroken(ItemStack item)
    {
        // The threshold is one below max damage, so these methods never push the stack to the
        // value at which vanilla would destroy it.
        return item.getDamageValue() >= item.getMaxDamage() - 1;
    }

    default void removeVanillaEnchantments(ItemStack itemStack)
    {
        EnchantmentHelper.updateEnchantments(itemStack, mutableEnchantments -> mutableEnchantments.keySet().clear());
    }

    default AugmentObject getAugmentBonuses(ItemStack stack)
    {
        // A new AugmentObject is built from the stack on each call, so callers needing several
        // fields keep one instance.
        return new AugmentObject(stack);
    }

    default void applyVanillaEnchantments(ItemStack itemStack, Level level)
    {
        final HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        final AugmentObject bonuses = getAugmentBonuses(itemStack);

        // The current enchantments are copied and then cleared, so the result holds only
        // augment-derived entries and anything applied earlier is dropped.
        var mutableEnchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(itemStack));
        mutableEnchantments.keySet().clear();

        if (bonuses.EFFICIENCY > 0)
            enchantmentRegistry.get(Enchantments.EFFICIENCY).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.EFFICIENCY));
        // In each else-if chain only the first positive augment is applied. Silk touch wins over
        // fortune, and sharpness wins over smite, bane and impaling.
        if (bonuses.SILK_TOUCH)
            enchantmentRegistry.get(Enchantments.SILK_TOUCH).ifPresent(holder -> mutableEnchantments.set(holder, 1));
        else if (bonuses.FORTUNE > 0)
            enchantmentRegistry.get(Enchantments.FORTUNE).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.FORTUNE));

        if (bonuses.SHARPNESS > 0)
            enchantmentRegistry.get(Enchantments.SHARPNESS).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.SHARPNESS));
        else if (bonuses.SMITE > 0)
            enchantmentRegistry.get(Enchantments.SMITE).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.SMITE));
        else if (bonuses.BANE_OF_ARTHROPODS > 0)
            enchantmentRegistry.get(Enchantments.BANE_OF_ARTHROPODS).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.BANE_OF_ARTHROPODS));
        else if (bonuses.IMPALING > 0)
            enchantmentRegistry.get(Enchantments.IMPALING).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.IMPALING));

        if (bonuses.LOOTING > 0)
            enchantmentRegistry.get(Enchantments.LOOTING).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.LOOTING));
        if (bonuses.KNOCKBACK > 0)
            enchantmentRegistry.get(Enchantments.KNOCKBACK).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.KNOCKBACK));
        if (bonuses.FIRE_ASPECT > 0)
            enchantmentRegistry.get(Enchantments.FIRE_ASPECT).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.FIRE_ASPECT));

        // Protection wins over blast, projectile and fire protection, in that order.
        if (bonuses.PROTECTION > 0)
            enchantmentRegistry.get(Enchantments.PROTECTION).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.PROTECTION));
        else if (bonuses.BLAST_PROTECTION > 0)
            enchantmentRegistry.get(Enchantments.BLAST_PROTECTION).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.BLAST_PROTECTION));
        else if (bonuses.PROJECTILE_PROTECTION > 0)
            enchantmentRegistry.get(Enchantments.PROJECTILE_PROTECTION).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.PROJECTILE_PROTECTION));
        else if (bonuses.FIRE_PROTECTION > 0)
            enchantmentRegistry.get(Enchantments.FIRE_PROTECTION).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.FIRE_PROTECTION));

        if (bonuses.THORNS > 0)
            enchantmentRegistry.get(Enchantments.THORNS).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.THORNS));

        if (bonuses.RESPIRATION > 0)
            enchantmentRegistry.get(Enchantments.RESPIRATION).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.RESPIRATION));
        if (bonuses.AQUA_AFFINITY > 0)
            enchantmentRegistry.get(Enchantments.AQUA_AFFINITY).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.AQUA_AFFINITY));

        if (bonuses.SWIFT_SNEAK > 0)
            enchantmentRegistry.get(Enchantments.SWIFT_SNEAK).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.SWIFT_SNEAK));

        if (bonuses.FEATHER_FALLING > 0)
            enchantmentRegistry.get(Enchantments.FEATHER_FALLING).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.FEATHER_FALLING));

        // Frost walker wins over depth strider.
        if (bonuses.FROST_WALKER > 0)
            enchantmentRegistry.get(Enchantments.FROST_WALKER).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.FROST_WALKER));
        else if (bonuses.DEPTH_STRIDER > 0)
            enchantmentRegistry.get(Enchantments.DEPTH_STRIDER).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.DEPTH_STRIDER));

        if (bonuses.SOUL_SPEED > 0)
            enchantmentRegistry.get(Enchantments.SOUL_SPEED).ifPresent(holder -> mutableEnchantments.set(holder, bonuses.SOUL_SPEED));

        // The enchantment tooltip lines are hidden and the glint is forced off, so augment
        // enchantments act without showing as vanilla enchantments.
        ItemEnchantments enchantmentsComponent = mutableEnchantments.toImmutable().withTooltip(false);
        itemStack.set(DataComponents.ENCHANTMENTS, enchantmentsComponent);
        itemStack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
    }

    default int repairFromXp(ItemStack stack, Level level, int xpAmount)
    {
        // Repair needs the mending augment and some damage; otherwise all XP is handed back.
        if (getAugmentBonuses(stack).MENDING && stack.getDamageValue() > 0)
        {
            boolean wasBroken = isBroken(stack);
            int repairAmount = xpAmount * 2;
            // For example, damage 10 with 3 XP repairs 6 to reach 4 and returns 3 - (6 + 1) / 2 =
            // 0. Damage 3 with 5 XP reaches 0 and returns 5 - 2 = 3.
            int newDamage = Math.max(0, stack.getDamageValue() - repairAmount);
            // XP spent is what the repair actually took (2 damage per point), the rest is returned.
            int remainingXp = xpAmount - (stack.getDamageValue() - newDamage + 1) / 2;
            stack.setDamageValue(newDamage);
            // Enchantments cleared when the stack broke are rebuilt once it climbs back below the
            // threshold.
            if (wasBroken && !isBroken(stack))
                applyVanillaEnchantments(stack, level);
            return remainingXp;
        }
        return xpAmount;
    }

    default float getWeaponAttackDamageBonus(Entity target, float baseDamage, DamageSource source)
    {
        ItemStack weapon = source.getWeaponItem();
        // Added to the base damage, this leaves a total of exactly 1 for a broken weapon.
        if (isBroken(weapon))
            return -baseDamage + 1;
        // The result is added to the base damage, so an unbroken weapon adds nothing.
        return 0;
    }

    default void postWeaponHurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker)
    {
        if (isBroken(pStack))
            return;

        // One point of wear per hit goes through the vanilla damage path.
        pStack.hurtAndBreak(1, pAttacker, EquipmentSlot.MAINHAND);

        final AugmentObject bonuses = this.getAugmentBonuses(pStack);
        int poison = bonuses.POISON;
        int wither = bonuses.WITHER;

        // Effects are applied only on the server.
        if (pAttacker.level() instanceof ServerLevel serverLevel)
        {
            if (poison > 0)
            {
                int duration; int amplifier;
                // Poison level 1 gives 120 ticks of poison I, and level 2 or more gives 80 ticks
                // of poison II.
                if (poison == 1)
                {
                    duration = 120; amplifier = 0;
                } else
                {
                    duration = 80; amplifier = 1;
                }
                pTarget.addEffect(new MobEffectInstance(MobEffects.POISON, duration, amplifier));
            }

            if (wither > 0)
            {
                int duration; int amplifier;
                // Wither level 1 gives 180 ticks of wither I, level 2 gives 120 ticks of wither
                // II, and level 3 or more gives 80 ticks of wither III.
                if (wither == 1)
                {
                    duration = 180; amplifier = 0;
                }
                else if (wither == 2)
                {
                    duration = 120; amplifier = 1;
                }
                else
                {
                    duration = 80; amplifier = 2;
                }
                pTarget.addEffect(new MobEffectInstance(MobEffects.WITHER, duration, amplifier));
            }
        }
    }

    default void handleHeldItem(ItemStack pStack, Level pLevel, Entity pEntity)
    {
        if (pEntity instanceof Player player)
        {
            AugmentObject bonuses = getAugmentBonuses(pStack);
            if (bonuses.MAGNET)
            {
                double range = 4.0d;
                // The search box is the player's bounding box grown by 4 blocks in every
                // direction.
                List<ItemEntity> items = pLevel.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(range));
                for (ItemEntity item : items)
                {
                    // Items still under their pickup delay, such as ones just thrown, are left
                    // alone.
                    if (item.hasPickUpDelay())
                        continue;

                    Vec3 moveVec = player.position().add(0, 0.5, 0).subtract(item.position());
                    // The pull target is half a block above the player's feet. Items within 0.5
                    // blocks of that point are left to normal pickup.
                    if (moveVec.length() > 0.5d)
                    {
                        Vec3 pull = moveVec.normalize().scale(0.2d);
                        // The velocity is replaced rather than added to, giving a steady 0.2
                        // blocks per tick toward the player. hasImpulse marks the change for
                        // syncing.
                        item.setDeltaMovement(pull);
                        item.hasImpulse = true;
                    }
                }
            }
        }
    }
}
