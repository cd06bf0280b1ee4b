package net.dortezo.modular_armory.block.entity.custom.helper;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dortezo.modular_armory.block.custom.ModularMinerBlock;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.items.addons.ModularAugmentAddon;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public abstract class ModularMachineBreakerBlockEntity extends ModularMachineBlockEntity {


    /**
     * Slots 0-8 hold output, 9 the filter, 10 the augment and 11-13 the range upgrades. The
     * handler size of 14 must cover RANGE_HEIGHT_SLOT.
     */
    protected static final int OUTPUT_START = 0;
    protected static final int OUTPUT_SLOTS = 9;

    public static final int FILTER_SLOT = OUTPUT_START + OUTPUT_SLOTS;
    public static final int AUGMENT_SLOT = OUTPUT_START + OUTPUT_SLOTS + 1;
    public static final int RANGE_LENGTH_SLOT = OUTPUT_START + OUTPUT_SLOTS + 2;
    public static final int RANGE_WIDTH_SLOT = OUTPUT_START + OUTPUT_SLOTS + 3;
    public static final int RANGE_HEIGHT_SLOT = OUTPUT_START + OUTPUT_SLOTS + 4;



    private ItemStackHandler itemHandler = new ItemStackHandler(14) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (!level.isClientSide()) {
                // Sync to client when items change
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public int getSlotLimit(int slot) {
            // Upgrade and filter slots hold a single item each.
            if (slot == RANGE_LENGTH_SLOT || slot == RANGE_WIDTH_SLOT || slot == RANGE_HEIGHT_SLOT || slot == FILTER_SLOT) {
                return 1; // Only one upgrade per upgrade slot
            }
            return super.getSlotLimit(slot);
        }

        @Override
        protected int getStackLimit(int slot, @NotNull ItemStack stack) {
            // Any slot holding an augment is capped by that augment's own maximum stack.
            if (stack.getItem() instanceof ModularAugmentAddon augment) {
                return augment.getMaxStack();
            }
            return super.getStackLimit(slot, stack);
        }
    };

    @Override
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    public int getRangeLengthSlot(){
        return RANGE_LENGTH_SLOT;
    }

    @Override
    public int getRangeWidthSlot(){
        return RANGE_WIDTH_SLOT;
    }

    @Override
    public int getRangeHeightSlot(){
        return RANGE_HEIGHT_SLOT;
    }

    public abstract GameProfile getMinerGameProfile();

    public ModularMachineBreakerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    // Extra power drawn by the installed augment
    protected int getAugmentPowerRequirements() {
        ItemStack augmentAddon = getItemHandler().getStackInSlot(AUGMENT_SLOT);
        if (augmentAddon.getItem() instanceof ModularAugmentAddon augment){
            // For example, a usage of 50 with 3 augments stacked and a bonus of 20 costs 170 per
            // block.
            return augment.getPowerUsage() * augmentAddon.getCount() + augment.getBonusPowerUsage();
        }
        return 0;
    }

    @Override
    protected boolean hasEnoughPower() {
        // The machine needs the flat cost plus the augment cost before it may operate.
        return energyStorage.getEnergyStored() >= ENERGY_PER_OPERATION + getAugmentPowerRequirements();
    }

    // Simulates inserting the drops into a copy of the output slots
    protected boolean hasRoomForDrops(List<ItemStack> drops) {
        // Inserting into copies leaves the real output untouched. Non-simulated inserts into the
        // copy let later drops see the space taken by earlier ones.
        ItemStackHandler tempHandler = new ItemStackHandler(OUTPUT_SLOTS);
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            tempHandler.setStackInSlot(i, getItemHandler().getStackInSlot(OUTPUT_START + i).copy());
        }

        for (ItemStack drop : drops) {
            if (drop.isEmpty()) continue;

            ItemStack remainder = drop.copy();
            for (int i = 0; i < OUTPUT_SLOTS; i++) {
                remainder = tempHandler.insertItem(i, remainder, false);
                if (remainder.isEmpty()) break;
            }

            if (!remainder.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * A slot counts as open if it is below both the item's max stack and the slot limit. What the
     * next drop actually is plays no part.
     */
    protected boolean isInventoryFull() {
        // Check if we have any completely empty slots
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            ItemStack stack = getItemHandler().getStackInSlot(OUTPUT_START + i);
            if (stack.isEmpty()) {
                return false; // We have an empty slot
            }

            if (stack.getCount() < stack.getMaxStackSize() && stack.getCount() < getItemHandler().getSlotLimit(OUTPUT_START + i)) {
                return false; // We have a stack that can accept more items
            }
        }

        return true; // All slots are either full or can't accept any more items
    }

    protected void mineNextBlock(ServerLevel level, BlockPos pos, BlockState state, boolean consumePower) {
        Direction facing = state.getValue(ModularMinerBlock.FACING);

        // Get range increases
        int widthBonus = getRangeBonus(RANGE_WIDTH_SLOT);
        int heightBonus = getRangeBonus(RANGE_HEIGHT_SLOT);
        int totalRange = 1 + getRangeBonus(RANGE_LENGTH_SLOT);

        // If ranges have changed, reset scan
        if (Math.abs(currentHeight) > heightBonus || Math.abs(currentWidth) > widthBonus || currentDepth > totalRange) {
            resetScan();
        }

        // Limit processing to a reasonable number of blocks per tick to prevent server lag
        int blocksChecked = 0;
        // The per-call budget is 1/8 of the box volume, never below 8. For example, range 5 with
        // width bonus 2 and height bonus 1 gives 5*5*3=75, and 75/8 gives 9.
        int maxBlocksPerTick = Math.max(8, (totalRange * (2 * widthBonus + 1) * (2 * heightBonus + 1)) / 8);

        // Temporary BlockPos to avoid creating new objects
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        while (blocksChecked < maxBlocksPerTick) {
            // Calculate current position - reuse checkPos to avoid allocation
            calculateRelativeOffset(pos, facing, currentDepth, currentWidth, currentHeight, checkPos);

            // Prevent loading unloaded chunks
            if (!level.isLoaded(checkPos)) {
                advanceScanPosition(widthBonus, heightBonus, totalRange);
                blocksChecked++;
                continue;
            }

            BlockState currentState = level.getBlockState(checkPos);

            // Advance scan position for next tick
            advanceScanPosition(widthBonus, heightBonus, totalRange);
            blocksChecked++;

            // Skip air, unbreakable blocks, and liquids
            if (currentState.isAir() ||
                    currentState.getDestroySpeed(level, checkPos) < 0 ||
                    currentState.getBlock() instanceof LiquidBlock ||
                    !passesFilter(currentState, level, checkPos)) {
                continue;
            }

            // Found a breakable block that passes the filter, try to mine it
            mineBlock(level, checkPos, currentState, consumePower);
            // At most one block is broken per call. Skipped positions only use up budget.
            break; // Only mine one block per operation
        }
    }

    /**
     * An empty filter slot or empty filter list lets everything through. Otherwise whitelist mode
     * needs a match and blacklist mode needs no match.
     */
    private boolean passesFilter(BlockState targetState, ServerLevel serverLevel, BlockPos targetPos) {
        // Get the filter slot stack
        ItemStack filterStack = getItemHandler().getStackInSlot(FILTER_SLOT);

        // If filter slot is empty, allow all blocks (no filtering)
        if (filterStack.isEmpty()) {
            return true;
        }

        // Get filtered items and whitelist mode from the filter component
        List<ItemStack> filteredItems = filterStack.getOrDefault(ModDataComponentTypes.FILTERED_ITEMS.get(), List.of());
        if (filteredItems.isEmpty()) {
            return true; // No items in filter, allow all
        }

        // Get the whitelist mode from the filter item itself (not from block entity)
        boolean isWhitelist = filterStack.getOrDefault(ModDataComponentTypes.FILTER_IS_WHITELIST.get(), true);

        // Convert target block state to item stack for comparison
        ItemStack targetBlockItem = new ItemStack(targetState.getBlock().asItem());

        // If block doesn't have an item form, handle accordingly
        if (targetBlockItem.isEmpty()) {
            // Non-item blocks: allow only in blacklist mode, deny in whitelist mode
            return !isWhitelist;
        }

        boolean matchesFilter = false;
        // Check if target block matches any filter item
        for (ItemStack filterItem : filteredItems) {
            if (!filterItem.isEmpty()) {
                // Compare items without considering NBT/components for block matching
                if (ItemStack.isSameItem(filterItem, targetBlockItem)) {
                    matchesFilter = true;
                    break;
                }
            }
        }

        // Whitelist: require match for true result
        // Blacklist: require no match for true result
        return isWhitelist == matchesFilter;
    }

    /**
     * The flag decides whether the flat operation cost is drawn. The augment cost is drawn
     * whenever a block is broken.
     */
    private void mineBlock(ServerLevel level, BlockPos pos, BlockState targetState, boolean consumePower) {
        // Determine appropriate tool based on block type
        ItemStack helperTool;
        // The tool is picked by the block's mineable tag and defaults to a pickaxe, so tool-gated
        // drops still appear.
        if (targetState.is(BlockTags.MINEABLE_WITH_SHOVEL)) {
            helperTool = new ItemStack(Items.NETHERITE_SHOVEL);
        } else if (targetState.is(BlockTags.MINEABLE_WITH_AXE)) {
            helperTool = new ItemStack(Items.NETHERITE_AXE);
        } else if (targetState.is(BlockTags.MINEABLE_WITH_HOE)) {
            helperTool = new ItemStack(Items.NETHERITE_HOE);
        } else {
            helperTool = new ItemStack(Items.NETHERITE_PICKAXE);
        }

        // Apply the effects of the installed augment
        ItemStack augmentAddon = getItemHandler().getStackInSlot(AUGMENT_SLOT);
        boolean voidMode = false;
        boolean smelt = false;
        int clayDrop = 0;
        if (augmentAddon.getItem() instanceof ModularAugmentAddon augment) {
            switch (augment.getAddonId()) {
                case "silk_touch_addon" -> {
                    helperTool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
                }
                case "fortune_addon" -> {
                    // The Fortune level equals the number of augments stacked in the slot.
                    helperTool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), augmentAddon.getCount());
                }
                case "auto_smelt_addon" -> {
                    smelt = true;
                }
                case "auto_smelting_fortune_addon" -> {
                    helperTool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), augmentAddon.getCount());
                    smelt = true;
                }
                case "void_addon" -> {
                    voidMode = true;
                }
                case "clay_extractor_addon" -> {
                    clayDrop = augmentAddon.getCount();
                }
            }
        }

        // Drops and the break are attributed to a fake player built from the subclass's profile.
        FakePlayer minerPlayer = FakePlayerFactory.get(level, getMinerGameProfile());
        minerPlayer.setItemInHand(InteractionHand.MAIN_HAND, helperTool);

        // Get drops from the block
        List<ItemStack> drops = new ArrayList<>();
        // Clay extraction replaces the block's real drops with one dirt plus clay. With one
        // augment the clay count is 2 to 4.
        if (clayDrop > 0){
            drops.add(new ItemStack(Items.DIRT,1));
            drops.add(new ItemStack(ModItems.MODULAR_CLAY, 2 + new Random().nextInt(2+clayDrop)));
        }else {
            drops = Block.getDrops(targetState, level, pos, level.getBlockEntity(pos), minerPlayer, helperTool);
        }

        if (smelt) {
            // The smelted count is the original count times the recipe yield, so 3 raw items with
            // a yield of 1 give 3. Drops without a smelting recipe stay as they are.
            for (int i = 0; i < drops.size(); i++) {
                ItemStack originalStack = drops.get(i);
                ItemStack smeltedResult = getSmeltingResult(level, originalStack);
                if (!smeltedResult.isEmpty()) {
                    ItemStack finalStack = smeltedResult.copy();
                    finalStack.setCount(originalStack.getCount() * smeltedResult.getCount());
                    drops.set(i, finalStack);
                }
            }
        }

        // Check if we have room for all drops and then attempt to break the block
        if ((hasRoomForDrops(drops) || voidMode) && level.destroyBlock(pos, false, minerPlayer)) {
            if (!voidMode) {
                // Insert drops into output inventory
                for (ItemStack drop : drops) {
                    ItemStack remainder = drop.copy();
                    for (int i = 0; i < OUTPUT_SLOTS; i++) {
                        // Slots are indexed directly, which lines up with the output slots only
                        // while OUTPUT_START is 0.
                        remainder = getItemHandler().insertItem(i, remainder, false);
                        if (remainder.isEmpty()) break;
                    }
                }
            }


            if (smelt) {
                level.sendParticles(ParticleTypes.FLAME,
                        pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        5, 0.2, 0.2, 0.2, 0.05);
            }

            // Consume the augment's extra power
            if (getAugmentPowerRequirements() > 0){
                energyStorage.extractEnergy(getAugmentPowerRequirements(), false);
            }
            if (consumePower) {
                // Consume power for the operation
                energyStorage.extractEnergy(ENERGY_PER_OPERATION, false);
            }
            setChanged();
        }
    }

    /**
     * Gives EMPTY when no smelting recipe accepts the input.
     */
    public ItemStack getSmeltingResult(Level level, ItemStack input) {
        return level.getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level)
                .map(recipe -> recipe.value().getResultItem(level.registryAccess()))
                .orElse(ItemStack.EMPTY);
    }
}
