// Stand-in for the host's Level: blocks, block entities and entities by position, plus the game loop tick().
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.jetbrains.annotations.Nullable;
import stubs.Host;

public class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final Set<BlockPos> powered = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final Map<BlockPos, Integer> crackProgress = new HashMap<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public RecipeManager getRecipeManager() {
        return Host.RECIPES;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.HOST;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Always true; the game checks build height and whether the chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /**
     * flags is ignored: unlike the game, no neighbour updates or onPlace call follow, and onRemove
     * runs on clients too.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        old.onRemove(this, pos, state, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    /**
     * Unlike the game, plays no break sound or particles and leaves air even where the block held
     * a fluid.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel serverLevel)
            for (ItemStack drop : Block.getDrops(state, serverLevel, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY))
                Block.popResource(this, pos, drop);
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.setRemoved();
    }

    /**
     * Reads the powered set, not redstone signals, and also counts the position itself, which the
     * game's check of the six neighbours does not.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        if (powered.contains(pos)) return true;
        for (Direction direction : Direction.values())
            if (powered.contains(pos.relative(direction))) return true;
        return false;
    }

    /**
     * Always adds and returns true; the game can refuse, as for an entity whose UUID is already
     * present.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities)
            if (entity != except && entity.getBoundingBox().intersects(box)) found.add(entity);
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, box))
            if (type.isInstance(entity)) found.add(type.cast(entity));
        return found;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity == null) return null;
        ICapabilityProvider<BlockEntity, C, T> provider = (ICapabilityProvider<BlockEntity, C, T>)
                RegisterCapabilitiesEvent.PROVIDERS.getOrDefault(capability, Map.of()).get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }

    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.isRemoved()) continue;
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (state.getBlock() instanceof EntityBlock entityBlock) tickBlockEntity(entityBlock, state, blockEntity.getType(), blockEntity);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
                entity.tick();
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, BlockEntityType<T> type, BlockEntity blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, type);
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, (T) blockEntity);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
        playSound(except, pos, sound, source, 1.0f, 1.0f);
    }

    /**
     * Only records the event; position, volume, pitch and the excluded player are ignored.
     */
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress >= 10) crackProgress.remove(pos);
        else crackProgress.put(pos.immutable(), progress);
    }

    /**
     * Empty here; the game schedules a block tick after delay ticks.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
