// Stand-in for the host's ItemTagsProvider: item tags written to data/<ns>/tags/item.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.concurrent.CompletableFuture;

public abstract class ItemTagsProvider extends TagsProvider<Item> {
    /**
     * Ignores all but output, so block tags cannot be copied as in the game.
     */
    protected ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                               CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId, ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM);
    }
}
