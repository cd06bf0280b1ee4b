package net.dortezo.modular_armory.items.armor;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.tools.helpers.AugmentObject;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.jetbrains.annotations.Nullable;

public class ModularArmorItem extends ArmorItem implements ModularItemInterface {

    public ModularArmorItem(Holder<ArmorMaterial> material, Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
        // Returning 0 means vanilla applies no wear of its own. All durability loss goes through
        // damageModularItem.
        damageModularItem(stack , entity , amount);
        return 0;
    }


    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        // Broken armour gives no attributes at all, so no armour or toughness, until it is no
        // longer broken.
        if(isBroken(stack)){
            return ItemAttributeModifiers.EMPTY;
        }
        return super.getDefaultAttributeModifiers(stack);
    }

    //disable anvil repairing for armor
    @Override
    public boolean isValidRepairItem(ItemStack pToRepair, ItemStack pRepair) {
        return false;
    }


    /**
     * Enchanted books cannot be applied to this item in an anvil.
     */
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    /**
     * These statics are shared by every modular armour stack. They are kept apart from the sword's
     * copies, so the two classes roll their offsets independently.
     */
    private static long lastHoverTime = 0;
    private static int sessionRandomOffset = 0;
    private static int lastStackId = 0;

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        boolean hasAugments = pStack.has(ModDataComponentTypes.AUGMENTS.get());

        // Tier 3 is checked first, so an item tagged with both tiers counts as 3. Untagged items
        // stay at 0, and only tiers 2 and 3 roll an offset.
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
            long currentTime = System.currentTimeMillis();
            int totalFlavors = AugmentObject.TOTAL_FLAVOR_TEXT_AMOUNT;
            // This identifies the stack object, not its contents, so an equal copy of the stack
            // counts as a different stack.
            int stackId = System.identityHashCode(pStack);

            // Generate a new offset if:
            // 1. Stack has changed
            // 2. Haven't hovered in last 100ms
            if ((currentTime - lastHoverTime > 100) || (stackId != lastStackId)) {
                lastStackId = stackId;
                // The offset ranges from 0 to totalFlavors - 1. nextInt throws if totalFlavors is
                // 0 or less.
                sessionRandomOffset = new Random().nextInt(totalFlavors);
            }
            lastHoverTime = currentTime;
        }

        // Super receives the list returned by getTooltips, so any lines super adds end up after
        // the augment lines.
        List<Component> toolTips = new AugmentObject(pStack).getTooltips(pTooltipComponents, hasAugments, isBroken(pStack),tier , sessionRandomOffset);

        super.appendHoverText(pStack, pContext, toolTips, pTooltipFlag);

    }

}
