// Stand-in for the host's LootTableProvider: writes each sub provider's tables to data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final List<SubProviderEntry> subProviders;

    /**
     * Ignores requiredTables, the registries and each entry's paramSet, so tables are neither
     * validated nor checked for missing required ids as the game's provider does.
     */
    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.subProviders = subProviders;
    }

    @Override
    public void run() throws IOException {
        Map<ResourceLocation, LootTable.Builder> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().apply(RegistryAccess.HOST).generate((id, table) -> {
                if (tables.putIfAbsent(id, table) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        }
        for (Map.Entry<ResourceLocation, LootTable.Builder> e : tables.entrySet()) {
            ResourceLocation id = e.getKey();
            DataProvider.saveStable(e.getValue().toJson(id.toString()), output.getOutputFolder().resolve("data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json"));
        }
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
