/*
 * An item that raises range by a fixed amount, readable through getRangeIncrease. Its tooltip
 * shows a tier name and the increase, both drawn in the colour given at construction. The tier
 * name's translation key is built from the constructor argument, and the base tooltip is added
 * after the range lines.
 */
package net.dortezo.modular_armory.items.addons;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ModularRangeAddon extends Item {
    private final String tooltipKey;
    /**
     * RGB colour used for both the tier name and the range text.
     */
    private final int hexColor;
    private final int rangeIncrease;

    public ModularRangeAddon(Properties properties,String tooltipKey, int hexColor, int rangeIncrease) {
        super(properties);
        // The prefix differs from the augment addon keys. An argument "x" becomes
        // "tooltip.mattsmodulararmory.addon_tier.x".
        this.tooltipKey = "tooltip.mattsmodulararmory.addon_tier." + tooltipKey;
        this.hexColor = hexColor;
        this.rangeIncrease = rangeIncrease;
    }

    public int getRangeIncrease() {
        return rangeIncrease;
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // Gray label followed by the tier name in the addon colour.
        pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.range_addon_tier")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.translatable(tooltipKey).withStyle(Style.EMPTY.withColor(hexColor))));
        // With rangeIncrease 2, the range_addon_text2 part and the digit "2" both appear in the
        // addon colour after the gray label.
        pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.range_addon_text")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.translatable("tooltip.mattsmodulararmory.range_addon_text2").withStyle(Style.EMPTY.withColor(hexColor)))
                .append(Component.literal(Integer.toString(getRangeIncrease())).withStyle(Style.EMPTY.withColor(hexColor))));
        // Called last, so anything the base class adds appears below the range lines.
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }
}
