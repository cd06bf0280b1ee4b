// Stand-in for the host's Block: a block type with its states, item form and drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATES_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new IdentityHashMap<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(values -> new BlockState(this, values));
        for (BlockState state : stateDefinition.getPossibleStates()) {
            IDS.put(state, STATES_BY_ID.size());
            STATES_BY_ID.add(state);
        }
        registerDefaultState(stateDefinition.any());
    }

    public static int getId(@Nullable BlockState state) {
        return state == null ? 0 : IDS.getOrDefault(state, 0);
    }

    /**
     * Ids follow construction order, unregistered blocks included, whereas the game numbers states
     * from the block registry.
     */
    public static BlockState stateById(int id) {
        return id >= 0 && id < STATES_BY_ID.size() ? STATES_BY_ID.get(id) : Blocks.AIR.defaultBlockState();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }

    public MutableComponent getName() {
        return Component.translatable(getDescriptionId());
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    /**
     * Drops one of the block's item and ignores silk touch, fortune and random, where the game
     * rolls the block's loot table.
     */
    List<ItemStack> lootDrops(BlockState state, boolean silkTouch, int fortune, RandomSource random) {
        Item item = asItem();
        return item == Items.AIR ? new ArrayList<>() : new ArrayList<>(List.of(new ItemStack(item)));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        Block block = state.getBlock();
        if (!block.hasLootTable) return new ArrayList<>();
        return block.lootDrops(state, enchantmentLevel(level, Enchantments.SILK_TOUCH, tool) > 0,
                enchantmentLevel(level, Enchantments.FORTUNE, tool), level.getRandom());
    }

    private static int enchantmentLevel(Level level, ResourceKey<Enchantment> key, ItemStack tool) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key)
                .map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, tool)).orElse(0);
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        popResource(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
    }

    public static void popResourceFromFace(Level level, BlockPos pos, Direction face, ItemStack stack) {
        popResource(level, pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + 0.5 + face.getStepY() * 0.5,
                pos.getZ() + 0.5 + face.getStepZ() * 0.5, stack);
    }

    /**
     * Spawns at the exact point with no random offset and no check of the block-drops game rule,
     * both of which the game applies.
     */
    private static void popResource(Level level, double x, double y, double z, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) return;
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    /**
     * Spawns one orb with the whole amount and no game-rule check; the game splits the amount over
     * several orbs through ExperienceOrb.award.
     */
    public void popExperience(ServerLevel level, BlockPos pos, int amount) {
        if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, amount));
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
