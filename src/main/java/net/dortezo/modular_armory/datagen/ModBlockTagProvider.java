/*
 * Writes the vanilla mineable block tags for this mod's blocks, which decide which tool breaks
 * each block at full speed. Each tag() call gets or creates a builder, and the chained add calls
 * append blocks to it.
 */
package net.dortezo.modular_armory.datagen;

import java.util.concurrent.CompletableFuture;

import net.dortezo.modular_armory.block.ModBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> pProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, pProvider, "mattsmodulararmory", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {

        // These tags name only the matching tool. They set no required tool tier.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.EXPOSER.get())
                .add(ModBlocks.MODULAR_MINER.get())
                .add(ModBlocks.MODULAR_BUILDER.get());

        this.tag(BlockTags.MINEABLE_WITH_AXE)
                .add(ModBlocks.ADAPTIVE_FLESH_BLOCK.get())
                .add(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get())
                .add(ModBlocks.AUGMENT_TABLE.get())
                .add(ModBlocks.REPAIR_TABLE.get())
                .add(ModBlocks.MODULAR_ASSEMBLER.get());

        // Modular clay is the only block placed in the shovel tag.
        this.tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(ModBlocks.MODULAR_CLAY_BLOCK.get());

        // Both flesh blocks are also in the axe tag above, so either an axe or a hoe counts as the
        // correct tool for them.
        this.tag(BlockTags.MINEABLE_WITH_HOE)
                .add(ModBlocks.ADAPTIVE_FLESH_BLOCK.get())
                .add(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get());
    }
}
