// Stand-in for the host's LootTableSubProvider: hands out loot table builders by table id.
package net.minecraft.data.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

import java.util.function.BiConsumer;

public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceLocation, LootTable.Builder> output);
}
