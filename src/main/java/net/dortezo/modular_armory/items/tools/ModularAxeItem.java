package net.dortezo.modular_armory.items.tools;

import net.dortezo.modular_armory.items.tools.helpers.ModularGenericDiggerItem;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class ModularAxeItem extends ModularGenericDiggerItem{

    /**
     * Only blocks in the axe-mineable tag get the tier's speed. The tier's incorrect-block tag
     * still decides what drops.
     */
    public ModularAxeItem(Tier tier, Item.Properties properties) {
        super(tier,BlockTags.MINEABLE_WITH_AXE, properties);
    }

    /**
     * The result depends only on the ability and never on the stack.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        return ItemAbilities.DEFAULT_AXE_ACTIONS.contains(itemAbility);
    }

}
