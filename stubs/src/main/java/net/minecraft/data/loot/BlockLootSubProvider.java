// Stand-in for the host's BlockLootSubProvider: one loot table per known block, checked and built as JSON.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<Block, LootTable.Builder> tables = new LinkedHashMap<>();

    /**
     * The enabled features and the registries are ignored here, so no block is skipped as
     * feature-disabled, unlike the game, which checks each known block against the enabled
     * features.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        tables.clear();
        generate();
        Map<Block, LootTable.Builder> left = new LinkedHashMap<>(tables);
        for (Block block : getKnownBlocks()) {
            if (!block.hasLootTable()) continue;
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            // The table id is always blocks/<block path> in the block's namespace, while the game
            // uses each block's own loot table key, which its properties can point at another
            // block's table.
            ResourceLocation tableId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath());
            LootTable.Builder table = left.remove(block);
            if (table == null) throw new IllegalStateException("Missing loottable '" + tableId + "' for '" + id + "'");
            output.accept(tableId, table);
        }
        if (!left.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: "
                + left.keySet().stream().map(BuiltInRegistries.BLOCK::getKey).toList());
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder table) {
        tables.put(block, table);
    }

    protected void dropSelf(Block block) {
        JsonArray conditions = new JsonArray();
        if (!explosionResistant.contains(block.asItem())) conditions.add(kind("condition", "minecraft:survives_explosion"));
        add(block, LootTable.lootTable().withPool(pool(conditions, LootItem.lootTableItem(block).toJson())));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootItem.Builder otherwise) {
        JsonObject silkTouch = new JsonObject();
        silkTouch.addProperty("enchantments", "minecraft:silk_touch");
        JsonObject min = new JsonObject();
        min.addProperty("min", 1);
        silkTouch.add("levels", min);
        JsonArray enchantments = new JsonArray();
        enchantments.add(silkTouch);
        JsonObject predicates = new JsonObject();
        predicates.add("minecraft:enchantments", enchantments);
        JsonObject predicate = new JsonObject();
        predicate.add("predicates", predicates);
        JsonObject matchTool = kind("condition", "minecraft:match_tool");
        matchTool.add("predicate", predicate);
        JsonArray children = new JsonArray();
        children.add(LootItem.lootTableItem(block).when(matchTool).toJson());
        children.add(otherwise.toJson());
        JsonObject alternatives = kind("type", "minecraft:alternatives");
        alternatives.add("children", children);
        return LootTable.lootTable().withPool(pool(new JsonArray(), alternatives));
    }

    protected LootItem.Builder applyExplosionDecay(ItemLike item, LootItem.Builder entry) {
        return explosionResistant.contains(item.asItem()) ? entry : entry.apply(kind("function", "minecraft:explosion_decay"));
    }

    private static JsonObject kind(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    private static JsonObject pool(JsonArray conditions, JsonObject entry) {
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        if (!conditions.isEmpty()) pool.add("conditions", conditions);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        pool.add("entries", entries);
        return pool;
    }
}
