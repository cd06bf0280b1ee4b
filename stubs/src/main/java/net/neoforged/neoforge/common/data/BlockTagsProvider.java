// Stand-in for NeoForge's BlockTagsProvider: block tags written to data/<ns>/tags/block.
package net.neoforged.neoforge.common.data;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;

import java.util.concurrent.CompletableFuture;

public abstract class BlockTagsProvider extends TagsProvider<Block> {
    protected BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        // lookupProvider, modId and existingFileHelper are dropped here; the real provider passes
        // them on.
        super(output, Registries.BLOCK);
    }
}
