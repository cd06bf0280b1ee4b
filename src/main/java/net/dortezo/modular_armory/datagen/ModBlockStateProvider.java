/*
 * Generates the blockstate, block model and item model files for five blocks under the
 * mattsmodulararmory namespace, each a plain cube with one texture on all six faces.
 */
package net.dortezo.modular_armory.datagen;

import net.dortezo.modular_armory.block.ModBlocks;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "mattsmodulararmory", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        blockWithItem(ModBlocks.MODULAR_CLAY_BLOCK);
        blockWithItem(ModBlocks.ADAPTIVE_FLESH_BLOCK);
        blockWithItem(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK);
        blockWithItem(ModBlocks.EXPOSER);
        blockWithItem(ModBlocks.SCAFFOLDING_AUGMENT_BLOCK);
    }

    /**
     * cubeAll takes its texture path from the block's registry name, and simpleBlockWithItem
     * reuses that same model for the item, so each block needs only one texture.
     */
    private void blockWithItem(DeferredHolder<Block, ? extends Block> blockHolder) {
        simpleBlockWithItem(blockHolder.get(), cubeAll(blockHolder.get()));
    }
}
