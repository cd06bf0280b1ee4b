/*
 * An item that stands for an augment addon and carries an id, a base power cost, an optional extra
 * power cost and a maximum stack count. Other code reads these values through the getters. The
 * tooltip shows them in three parts: a description looked up by addon id, a power-cost line, and a
 * stacking line. The translation key is built once in the constructor from the id, so each id
 * needs a matching translation entry.
 */
package net.dortezo.modular_armory.items.addons;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ModularAugmentAddon extends Item {

    private final String addonId;
    /**
     * Derived from the id. For example, "silk_touch_addon" gives
     * "tooltip.mattsmodulararmory.augment_addon.silk_touch_addon".
     */
    private final String tooltipKey;
    private final int powerUsage;
    /**
     * Kept apart from any stack size set in Properties. This class only returns it and shows it in
     * the tooltip.
     */
    private final int maxStack;
    /**
     * Zero means there is no extra cost, and it selects the shorter power line in appendHoverText.
     */
    private final int bonusPowerUsage;

    /**
     * RGB value passed to Style.withColor for the numbers and unit text in the power line.
     */
    private static final int POWER_COLOR = 0xFF0000;

    // Constructor with bonusPowerUsage
    public ModularAugmentAddon(Properties properties, String addonId, int powerUsage, int maxStack, int bonusPowerUsage) {
        super(properties);
        this.addonId = addonId;
        this.tooltipKey = "tooltip.mattsmodulararmory.augment_addon." + addonId;
        this.powerUsage = powerUsage;
        this.maxStack = maxStack;
        this.bonusPowerUsage = bonusPowerUsage;
    }

    // Constructor without bonusPowerUsage (defaults to 0)
    public ModularAugmentAddon(Properties properties, String addonId, int powerUsage, int maxStack) {
        // Delegates to the full constructor, so the tooltip key is built in one place only.
        this(properties, addonId, powerUsage, maxStack, 0); // Call the other constructor with bonusPowerUsage = 0
    }

    public int getMaxStack() {
        return maxStack;
    }

    public int getPowerUsage() {
        return powerUsage;
    }

    public int getBonusPowerUsage() {
        return bonusPowerUsage;
    }

    public String getAddonId() {
        return addonId;
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // Addon-specific description first, in gray, before the power and stacking lines.
        pTooltipComponents.add(Component.translatable(tooltipKey).withStyle(ChatFormatting.GRAY));

        // The check is on exact zero, so a negative bonus still takes the "+ bonus" branch.
        if (bonusPowerUsage == 0) {
            // With powerUsage 3 this reads: the power_usage1 text in gray, then "3" and the
            // power_usage2 text in the power color, then the power_usage3 text in gray.
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage1")
                    .withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(Integer.toString(powerUsage)).withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage2").withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage3").withStyle(ChatFormatting.GRAY))
            );
        }else{
            // Same line as above with the bonus spliced in. With powerUsage 2 and bonus 1 it
            // reads: power_usage1, "2", power_usage2, " + ", "1", power_usage2 again, then
            // power_usage3.
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage1")
                    .withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(Integer.toString(powerUsage)).withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage2").withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.literal(" + ").withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.literal(Integer.toString(bonusPowerUsage)).withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage2").withStyle(Style.EMPTY.withColor(POWER_COLOR)))
                    .append(Component.translatable("tooltip.mattsmodulararmory.augment_addon.power_usage3").withStyle(ChatFormatting.GRAY))
            );
        }
        // Only a value of exactly 1 counts as unstackable. Any other value, including 0, is
        // printed as a number.
        if(maxStack == 1){
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.augment_addon.addon_unstackable").withStyle(ChatFormatting.GRAY));
        }else{
            // withStyle is applied to the parent after the append, so the unstyled number inherits
            // the gray as well.
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.augment_addon.addon_stacks")
                    .append(Component.literal(Integer.toString(maxStack)))
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    /**
     * Id strings meant as the addonId constructor argument. Each one also picks the description
     * key for that addon.
     */
    public static class ADDONS {
        public static final String SILK_TOUCH = "silk_touch_addon";
        public static final String FORTUNE = "fortune_addon";
        public static final String AUTO_SMELT = "auto_smelt_addon";
        public static final String AUTO_SMELTING_FORTUNE = "auto_smelting_fortune_addon";
        public static final String VOID = "void_addon";
        public static final String CLAY_EXTRACTOR = "clay_extractor_addon";
    }

}
