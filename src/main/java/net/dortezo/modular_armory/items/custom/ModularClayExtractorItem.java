package net.dortezo.modular_armory.items.custom;

import java.util.Random;

import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.NotNull;

/**
 * A stand-alone clay extractor: the clay-extractor augment at level 1, costing one durability
 * point per use instead of the augment's five.
 */
public class ModularClayExtractorItem extends Item {
    public ModularClayExtractorItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext pContext) {
        final Player player = pContext.getPlayer();
        final Level level = pContext.getLevel();
        final BlockPos pos = pContext.getClickedPos();

        // Like the augment, it needs a player to wear the item and only works on clay.
        if (player == null || level.getBlockState(pos).getBlock() != Blocks.CLAY)
            return InteractionResult.PASS;

        level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        // Yields 2 plus a roll below 3, so 2 to 4 clay, as the augment does at level 1.
        int amount = (2 + new Random().nextInt(3));
        Block.popResourceFromFace(level, pos, pContext.getClickedFace(), new ItemStack(ModItems.MODULAR_CLAY.get(), amount));
        pContext.getItemInHand().hurtAndBreak(1, player, LivingEntity.getSlotForHand(pContext.getHand()));
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
