// Stand-in for the host's SmithingTemplateItem: a template describing its upgrade in its tooltip.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SmithingTemplateItem extends Item {
    private final Component appliesTo;
    private final Component ingredients;
    private final Component upgradeDescription;

    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component upgradeDescription, Component baseSlotDescription,
                                Component additionsSlotDescription, List<ResourceLocation> baseSlotEmptyIcons, List<ResourceLocation> additionalSlotEmptyIcons) {
        // The slot descriptions and empty-slot icons are dropped, and the tooltip lines carry none
        // of the real colouring.
        super(new Properties());
        this.appliesTo = appliesTo;
        this.ingredients = ingredients;
        this.upgradeDescription = upgradeDescription;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(upgradeDescription);
        tooltipComponents.add(Component.empty());
        tooltipComponents.add(Component.translatable("item.minecraft.smithing_template.applies_to"));
        tooltipComponents.add(Component.literal(" ").append(appliesTo));
        tooltipComponents.add(Component.translatable("item.minecraft.smithing_template.ingredients"));
        tooltipComponents.add(Component.literal(" ").append(ingredients));
    }
}
