// Stand-in for the host's BlockState: a block with one value per property (states are unique per block and values).
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class BlockState {
    /**
     * Unlike the game's codec, which works with any data format, this one reads and writes only
     * JSON elements: a Name string plus an optional Properties object of string values.
     */
    public static final Codec<BlockState> CODEC = Codec.of(BlockState::decode, BlockState::encode);

    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.getStateDefinition().getState(changed);
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.getTag(tag).contains(block);
    }

    public boolean isAir() {
        return block.isAir;
    }

    public boolean canBeReplaced() {
        return block.replaceable;
    }

    public boolean hasBlockEntity() {
        return block instanceof EntityBlock;
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return block.destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.requiresCorrectToolForDrops;
    }

    public boolean canSurvive(Level level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    /**
     * Unlike the game, which adds this state to the parameters and rolls the block's loot table,
     * drops come from Block.getDrops, with the origin turned into the containing block position
     * and a missing tool passed as an empty stack.
     */
    public List<ItemStack> getDrops(LootParams.Builder params) {
        Vec3 origin = params.getParameter(LootContextParams.ORIGIN);
        ItemStack tool = params.getOptionalParameter(LootContextParams.TOOL);
        return Block.getDrops(this, params.getLevel(), BlockPos.containing(origin.x, origin.y, origin.z),
                params.getOptionalParameter(LootContextParams.BLOCK_ENTITY), params.getOptionalParameter(LootContextParams.THIS_ENTITY),
                tool == null ? ItemStack.EMPTY : tool);
    }

    public int getExpDrop(Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity breaker, ItemStack tool) {
        return 0;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        block.onRemove(this, level, pos, newState, movedByPiston);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}");
        if (!values.isEmpty()) {
            out.append('[');
            values.forEach((property, value) -> out.append(property.getName()).append('=').append(value).append(','));
            out.setCharAt(out.length() - 1, ']');
        }
        return out.toString();
    }

    private static DataResult<BlockState> decode(JsonElement json) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("Name")) return DataResult.error(() -> "Not a block state: " + json);
        JsonObject object = json.getAsJsonObject();
        String name = object.get("Name").getAsString();
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(name));
        if (block == null) return DataResult.error(() -> "Unknown block: " + name);
        BlockState state = block.defaultBlockState();
        if (object.has("Properties")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("Properties").entrySet()) {
                Property<?> property = block.getStateDefinition().getProperty(entry.getKey());
                BlockState next = property == null ? null : withSerialized(state, property, entry.getValue().getAsString());
                if (next == null) return DataResult.error(() -> "Bad property " + entry.getKey() + "=" + entry.getValue() + " for " + name);
                state = next;
            }
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> BlockState withSerialized(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(null);
    }

    private static DataResult<JsonElement> encode(BlockState state) {
        JsonObject object = new JsonObject();
        object.addProperty("Name", BuiltInRegistries.BLOCK.getKey(state.block).toString());
        if (!state.values.isEmpty()) {
            JsonObject properties = new JsonObject();
            for (Property<?> property : state.values.keySet()) properties.addProperty(property.getName(), serialized(state, property));
            object.add("Properties", properties);
        }
        return DataResult.success(object);
    }

    private static <T extends Comparable<T>> String serialized(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }
}
