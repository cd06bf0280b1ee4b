/*
 * A mining tool built on the vanilla digger item, with wear, breakage and augment effects handled
 * by the ModularItemInterface defaults. Vanilla damage requests are redirected to
 * damageModularItem, which parks the stack one point below max damage. That parked state is read
 * by isBroken, and most overrides test it first to turn off mining speed, drops, attributes and
 * attacks. Right-click use reads the augment bonuses to turn clay into dirt for clay drops, place
 * scaffolding or place a light block before falling back to the superclass. Tooltips get a
 * flavour-text offset picked per hover session, kept in static fields shared by every instance.
 */
package net.dortezo.modular_armory.items.tools.helpers;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.ScaffoldingAugmentBlockEntity;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModularGenericDiggerItem extends DiggerItem implements ModularItemInterface
{
    /**
     * Same tag handed to the superclass, kept so getDestroySpeed and isCorrectToolForDrops can
     * test blocks against it.
     */
    private final TagKey<Block> mineableTag;

    public ModularGenericDiggerItem(Tier pTier, TagKey<Block> pBlocks, Properties pProperties)
    {
        super(pTier, pBlocks, pProperties);
        this.mineableTag = pBlocks;
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity,
                                                   @NotNull Consumer<Item> onBroken)
    {
        // Damage is applied here one point at a time. Returning 0 leaves no damage for the vanilla
        // path to apply itself, so vanilla breaking never removes the stack.
        damageModularItem(stack, entity, amount);
        return 0;
    }

    @Override
    public boolean mineBlock(ItemStack stack, @NotNull Level level, @NotNull BlockState state, @NotNull BlockPos pos,
                             @NotNull LivingEntity entity)
    {
        // A broken stack takes no wear and reports the block as not mined.
        if (isBroken(stack))
            return false;
        // Wear is applied only on the server and only for blocks with positive hardness, so
        // instantly broken blocks cost nothing.
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) > 0)
            stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
        return true;
    }

    public ItemStack getSmeltingResult(Level level, ItemStack input)
    {
        // Returns ItemStack.EMPTY when no smelting recipe matches the input.
        return level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level)
                .map(recipe -> recipe.value().getResultItem(level.registryAccess())).orElse(ItemStack.EMPTY);
    }

    public float getSmeltingExperience(Level level, ItemStack input)
    {
        // Returns 0 when no smelting recipe matches, mirroring getSmeltingResult.
        return level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level)
                .map(recipe -> recipe.value().getExperience()).orElse(0.0f);
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext pContext)
    {
        final ItemStack stack = pContext.getItemInHand();
        final Player player = pContext.getPlayer();
        final Level level = pContext.getLevel();
        final BlockPos pos = pContext.getClickedPos();
        final Direction facing = pContext.getClickedFace();

        // Every placement path below builds a BlockPlaceContext around the player, so a null
        // player passes straight through.
        if (isBroken(stack) || player == null)
            return InteractionResult.PASS;

        AugmentObject bonuses = getAugmentBonuses(stack);

        if (bonuses.MODULAR_CLAY_EXTRACTOR > 0) {
            if (level.getBlockState(pContext.getClickedPos()).getBlock() == Blocks.CLAY) {
                level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
                // nextInt(2 + level) gives 0 to level + 1, so the drop is 2 to level + 3. For
                // example, level 1 gives 2 to 4 clay, and level 3 gives 2 to 6.
                int amount = (2 + new Random().nextInt(2 + bonuses.MODULAR_CLAY_EXTRACTOR));
                Block.popResourceFromFace(level, pos, facing, new ItemStack(ModItems.MODULAR_CLAY.get(), amount));
                damageModularItem(stack, player, 5);
                return InteractionResult.sidedSuccess(level.isClientSide);
            }
        }

        // Scaffolding takes priority, so the illuminator branch runs only when the scaffolding
        // level is 0.
        if (bonuses.SCAFFOLDING > 0) {
            BlockPos placePos = pos.relative(facing);
            // A replaceable clicked block, such as grass, is replaced in place; otherwise the
            // scaffolding goes on the clicked face.
            if (level.getBlockState(pos).canBeReplaced()) {
                // A fresh one-item stack is placed through the block item's own useOn, so the held
                // tool is never consumed as the placed item.
                ItemStack scaffoldingStack = new ItemStack(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().asItem());
                BlockPlaceContext scaffoldingContext = new BlockPlaceContext(level, player, pContext.getHand(),
                        scaffoldingStack, new BlockHitResult(pContext.getClickLocation(), facing, pos, pContext.isInside()));
                InteractionResult result = ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().asItem().useOn(scaffoldingContext);
                // consumesAction is true only when placement succeeded; a failed placement falls
                // through to the superclass.
                if (result.consumesAction()) {
                    if (!level.isClientSide) {
                        // The lifetime is written only to the server-side block entity, found at
                        // the position the placement used.
                        BlockEntity be = level.getBlockEntity(pos);
                        if (be instanceof ScaffoldingAugmentBlockEntity scaffoldingBE)
                            scaffoldingBE.setMaxLife(bonuses.SCAFFOLDING);
                    }
                    damageModularItem(stack, player, 2);
                    return InteractionResult.sidedSuccess(level.isClientSide);
                }
            } else if (level.getBlockState(placePos).canBeReplaced()) {
                ItemStack scaffoldingStack = new ItemStack(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().asItem());
                // Here the hit result targets the neighbouring position, which is replaceable, so
                // the placement context puts the block there.
                BlockPlaceContext scaffoldingContext = new BlockPlaceContext(level, player, pContext.getHand(),
                        scaffoldingStack, new BlockHitResult(pContext.getClickLocation(), facing, placePos, pContext.isInside()));
                InteractionResult result = ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get().asItem().useOn(scaffoldingContext);
                if (result.consumesAction()) {
                    if (!level.isClientSide) {
                        BlockEntity be = level.getBlockEntity(placePos);
                        if (be instanceof ScaffoldingAugmentBlockEntity scaffoldingBE)
                            scaffoldingBE.setMaxLife(bonuses.SCAFFOLDING);
                    }
                    damageModularItem(stack, player, 2);
                    return InteractionResult.sidedSuccess(level.isClientSide);
                }
            }
        } else if (bonuses.ILLUMINATOR) {
            BlockPos placePos = pos.relative(facing);
            if (level.getBlockState(placePos).canBeReplaced()) {
                ItemStack lightStack = new ItemStack(ModBlocks.ILLUMINATOR_AUGMENT_BLOCK.get());
                BlockPlaceContext lightContext = new BlockPlaceContext(level, player, pContext.getHand(),
                        lightStack, new BlockHitResult(pContext.getClickLocation(), facing, pos, pContext.isInside()));
                InteractionResult result = ModBlocks.ILLUMINATOR_AUGMENT_BLOCK.get().asItem().useOn(lightContext);
                if (result.consumesAction()) {
                    damageModularItem(stack, player, 5);
                    return InteractionResult.sidedSuccess(level.isClientSide);
                }
            }
        }

        // Reached when no augment acted or every placement failed.
        return super.useOn(pContext);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker)
    {
        // A broken stack reports the hit as not handled.
        return !isBroken(stack);
    }

    @Override
    public void postHurtEnemy(@NotNull ItemStack pStack, @NotNull LivingEntity pTarget, @NotNull LivingEntity pAttacker)
    {
        if (isBroken(pStack))
            return;

        // Each of the 2 points is rolled separately against the unbreaking augment inside
        // damageModularItem.
        pStack.hurtAndBreak(2, pAttacker, EquipmentSlot.MAINHAND);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Entity pEntity, int pSlotId, boolean pIsSelected)
    {
        // Held-item effects such as the magnet run only on the server, only for the selected slot,
        // and only while unbroken.
        if (!pLevel.isClientSide && pIsSelected && !isBroken(pStack))
            handleHeldItem(pStack, pLevel, pEntity);

        super.inventoryTick(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public @NotNull ItemAttributeModifiers getDefaultAttributeModifiers(@NotNull ItemStack stack)
    {
        // Broken tools lose every attribute modifier, including their attack damage and speed
        // bonuses.
        if (isBroken(stack))
            return ItemAttributeModifiers.EMPTY;
        return super.getDefaultAttributeModifiers(stack);
    }

    @Override
    public float getAttackDamageBonus(@NotNull Entity target, float baseDamage, @NotNull DamageSource source)
    {
        // The bonus cancels the base damage down to exactly 1. For example, base 6 gives a bonus
        // of -5. The check uses the weapon in the damage source, not a stack of this item.
        if (isBroken(source.getWeaponItem()))
            return -baseDamage + 1;
        return super.getAttackDamageBonus(target, baseDamage, source);
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state)
    {
        // Broken tools mine at 0.1, far slower than an empty hand.
        if (isBroken(stack))
            return 0.1f;

        float base = super.getDestroySpeed(stack, state);

        AugmentObject bonuses = getAugmentBonuses(stack);
        // Blocks in the tool's tag gain +1 speed, or +3 with DIAMOND_SHARPENED. For example, a
        // base of 6 becomes 7 or 9.
        if (state.is(this.mineableTag))
            base += 1f * (1 + (bonuses.DIAMOND_SHARPENED ? 2 : 0));

        return base;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state)
    {
        if (isBroken(stack))
            return false;
        // DIAMOND_SHARPENED lets the tool harvest diamond-tier blocks in its own tag whatever its
        // tier is.
        if (getAugmentBonuses(stack).DIAMOND_SHARPENED && state.is(this.mineableTag) && state.is(BlockTags.NEEDS_DIAMOND_TOOL))
            return true;
        return super.isCorrectToolForDrops(stack, state);
    }

    @Override
    public boolean isValidRepairItem(@NotNull ItemStack pToRepair, @NotNull ItemStack pRepair)
    {
        // Anvil material repair is refused; mending repair through repairFromXp is the path that
        // lowers damage.
        return false;
    }

    @Override
    public boolean canGrindstoneRepair(@NotNull ItemStack stack)
    {
        return false;
    }

    @Override
    public boolean isBookEnchantable(@NotNull ItemStack stack, @NotNull ItemStack book)
    {
        // Book enchanting is refused; enchantments are written from augment levels by
        // applyVanillaEnchantments.
        return false;
    }

    /**
     * These statics are shared by every stack of every instance: last hover time, the chosen
     * flavour offset, and the identity hash of the last hovered stack.
     */
    private static long lastHoverTime = 0;
    private static int sessionRandomOffset = 0;
    private static int lastStackId = 0;

    @Override
    public void appendHoverText(@NotNull ItemStack pStack, @NotNull TooltipContext pContext, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag)
    {
        final boolean hasAugments = pStack.has(ModDataComponentTypes.AUGMENTS.get());

        int tier = 0;
        // Tier 3 is tested first, so a stack carrying both tags counts as tier 3. Untagged stacks
        // stay at 0.
        if (pStack.is(ModTags.Items.MODULAR_TIER_3))
            tier = 3;
        else if (pStack.is(ModTags.Items.MODULAR_TIER_2))
            tier = 2;

        if (tier > 1) {
            // Pick a new flavor text when hovering starts again or a different stack is hovered
            long currentTime = System.currentTimeMillis();
            int totalFlavors = AugmentObject.TOTAL_FLAVOR_TEXT_AMOUNT;
            int stackId = System.identityHashCode(pStack);
            // Tooltips are rebuilt continually while hovered, so a gap over 100 ms marks a new
            // hover. The identity hash separates stack objects, so two equal stacks in different
            // slots still count as different. nextInt needs TOTAL_FLAVOR_TEXT_AMOUNT to be
            // positive and picks a value from 0 to that amount minus 1.
            if (currentTime - lastHoverTime > 100 || stackId != lastStackId) {
                lastStackId = stackId;
                sessionRandomOffset = new Random().nextInt(totalFlavors);
            }
            lastHoverTime = currentTime;
        }

        // The list returned by getTooltips, which is built around the incoming tooltip list, is
        // what the superclass then appends to.
        final var toolTips = new AugmentObject(pStack).getTooltips(pTooltipComponents, hasAugments, isBroken(pStack), tier, sessionRandomOffset);
        super.appendHoverText(pStack, pContext, toolTips, pTooltipFlag);
    }
}
