/*
 * A sword whose behaviour shifts once it counts as broken. A broken sword has no sweep, mines
 * everything at a crawl, does not count hits, skips held-item handling and costs no durability
 * when mining. Durability loss, the extra damage bonus, after-hit effects and held-item handling
 * are passed to ModularItemInterface methods. Repairing on an anvil and enchanting with books are
 * both refused. The tooltip delegates to AugmentObject. For tier 2 and 3 stacks, it keeps one
 * random flavor offset that all instances of this class share, so the text stays fixed while the
 * mouse stays on one stack.
 */
package net.dortezo.modular_armory.items.tools;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.tools.helpers.AugmentObject;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jetbrains.annotations.Nullable;

public class ModularSwordItem extends SwordItem implements ModularItemInterface {

    public ModularSwordItem(Tier pTier, Item.Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
        // Returning 0 leaves the caller no damage of its own to apply, so durability changes only
        // through damageModularItem.
        damageModularItem(stack , entity, amount);
        return 0;
    }

    @Override
    public float getAttackDamageBonus(Entity target, float baseDamage, DamageSource source) {
        // Damage sources with no weapon item fall back to the vanilla bonus. Any other source uses
        // the interface's weapon bonus.
        ItemStack weapon = source.getWeaponItem();
        if (weapon == null) {
            return super.getAttackDamageBonus(target,baseDamage,source);
        }
        return getWeaponAttackDamageBonus(target,baseDamage,source);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Does nothing of its own. A broken stack reports false, and an intact stack reports true.
        return !isBroken(stack);
    }

    @Override
    public void postHurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        postWeaponHurtEnemy(pStack,pTarget,pAttacker);
    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Runs only on the server, only for the selected slot and only for a sword that is not
        // broken. The super call still happens in every case.
        if (!pLevel.isClientSide && pIsSelected && !isBroken(pStack)) {
            handleHeldItem(pStack, pLevel, pEntity);
        }
        super.inventoryTick(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    // broken swords cannot sweep
    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        // Only sweeping is removed when broken. Every other default sword action is still answered
        // from the default set.
        if(isBroken(stack) && itemAbility == ItemAbilities.SWORD_SWEEP){
            return false;
        }
        return ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(itemAbility);
    }

    /**
     * The damage modifier is the given damage plus the tier's bonus. For example, 3 with BIORITE's
     * 4 gives an ADD_VALUE of 7. The attack speed is used as given. Both modifiers apply only in
     * the main hand.
     */
    public static ItemAttributeModifiers createAttributes(Tier pTier, float pAttackDamage, float pAttackSpeed) {
        return ItemAttributeModifiers.builder()
                .add(
                        Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(
                                BASE_ATTACK_DAMAGE_ID,
                                pAttackDamage + pTier.getAttackDamageBonus(),
                                AttributeModifier.Operation.ADD_VALUE
                        ),
                        EquipmentSlotGroup.MAINHAND)
                .add(
                        Attributes.ATTACK_SPEED,
                        new AttributeModifier(
                                BASE_ATTACK_SPEED_ID,
                                pAttackSpeed,
                                AttributeModifier.Operation.ADD_VALUE)
                , EquipmentSlotGroup.MAINHAND).build();
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // A broken sword skips the durability cost and reports false.
        if(isBroken(stack)){
            return false;
        }
        // Costs 2 durability only on the server and only for blocks with positive hardness. Blocks
        // with hardness 0, which break instantly, cost nothing.
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) > 0.0F) {
            stack.hurtAndBreak(2, entity, EquipmentSlot.MAINHAND);
        }

        return true;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // A broken sword mines every block at 0.1 speed, whatever the tier or block.
        if(isBroken(stack)){
            return 0.1F;
        }
        return super.getDestroySpeed(stack, state);
    }


    //disable anvil repairing for swords
    @Override
    public boolean isValidRepairItem(ItemStack pToRepair, ItemStack pRepair) {
        // Rejects every repair material, so anvils cannot restore durability.
        return false;
    }


    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Refuses every enchanted book, so books cannot enchant this sword.
        return false;
    }

    /**
     * These three statics are shared by every sword stack. They hold the time of the last tooltip
     * call in milliseconds, the current flavor offset, and the identity hash of the last stack
     * hovered.
     */
    private static long lastHoverTime = 0;
    private static int sessionRandomOffset = 0;
    private static int lastStackId = 0;

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        boolean hasAugments = pStack.has(ModDataComponentTypes.AUGMENTS.get());

        // Tier 3 is checked first, so a stack carrying both tags counts as 3. Stacks with neither
        // tag get 0, so tier 1 is never assigned here.
        int tier = 0;
        if (pStack.is(ModTags.Items.MODULAR_TIER_3)) {
            tier = 3;
        } else if (pStack.is(ModTags.Items.MODULAR_TIER_2)) {
            tier = 2;
        }

        //we don't have a "viewer" object so this means the full randomness of flavor text isn't necessary.
        // So i instead make it so the randomness will persist on this ItemStack's object in memory so that way when it changes the flavor text only if u left the tooltip dialog.
        // (Since changing it while you hover is bad!)
        if (tier > 1) {
            // Compared against lastHoverTime to tell continuous hovering apart from a fresh hover.
            long currentTime = System.currentTimeMillis();
            int totalFlavors = AugmentObject.TOTAL_FLAVOR_TEXT_AMOUNT;
            // Identity hash of the stack object, not its contents, so two equal stacks in
            // different slots count as different.
            int stackId = System.identityHashCode(pStack);

            // Generate a new offset if:
            // 1. Stack has changed
            // 2. Haven't hovered in last 100ms
            if ((currentTime - lastHoverTime > 100) || (stackId != lastStackId)) {
                lastStackId = stackId;
                // Picks a value from 0 to totalFlavors - 1. Random.nextInt needs
                // TOTAL_FLAVOR_TEXT_AMOUNT to be positive.
                sessionRandomOffset = new Random().nextInt(totalFlavors);
            }
            // Updated on every tier 2 or 3 call, so steady hovering keeps the 100ms window open.
            lastHoverTime = currentTime;
        }

        // Stacks below tier 2 pass whatever offset was stored last. The broken state and the
        // augment presence are worked out here, before the call.
        List<Component> toolTips = new AugmentObject(pStack).getTooltips(pTooltipComponents, hasAugments,isBroken(pStack), tier, sessionRandomOffset);

        // The base tooltip is added to the list that getTooltips returned.
        super.appendHoverText(pStack, pContext, toolTips, pTooltipFlag);

    }
}
