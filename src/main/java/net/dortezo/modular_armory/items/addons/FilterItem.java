package net.dortezo.modular_armory.items.addons;

import net.dortezo.modular_armory.screen.custom.FilterMenu;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Holds the nine filtered items and the whitelist flag in its own components; using it opens
 * FilterMenu to edit them.
 */
public class FilterItem extends Item {
    public FilterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.getItemInHand(pUsedHand);
        // FilterMenu edits the main-hand stack, so the off hand does not open it.
        if (pUsedHand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.pass(stack);
        }
        if (!pLevel.isClientSide()) {
            // Nothing is written for the client: its menu takes the main-hand stack as well.
            pPlayer.openMenu(new SimpleMenuProvider((containerId, inventory, player) ->
                    new FilterMenu(containerId, inventory, player.getMainHandItem()), stack.getHoverName()), buffer -> {});
        }
        return InteractionResultHolder.sidedSuccess(stack, pLevel.isClientSide());
    }
}
