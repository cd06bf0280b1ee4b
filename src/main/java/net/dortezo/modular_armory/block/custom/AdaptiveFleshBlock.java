/*
 * A plain block whose only added behaviour is its item tooltip: one line built from five
 * translated text parts coloured dark red, gray, white, gray and dark red.
 */
package net.dortezo.modular_armory.block.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public class AdaptiveFleshBlock extends Block {

    public AdaptiveFleshBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }



    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        // The four later parts are appended to the first, so all five render as a single tooltip
        // line. Each part sets its own colour instead of inheriting the first part's dark red. The
        // base call then adds whatever the parent contributes after it.
        tooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_block0").withStyle(ChatFormatting.DARK_RED)
                .append(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_block1").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_block2").withStyle(ChatFormatting.WHITE))
                .append(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_block3").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_block4").withStyle(ChatFormatting.DARK_RED))
        );
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
