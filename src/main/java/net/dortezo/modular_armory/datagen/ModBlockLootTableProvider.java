/*
 * Builds the loot tables for this mod's blocks during data generation. generate registers one
 * table per listed block, and the vanilla base class then checks those tables against
 * getKnownBlocks.
 */
package net.dortezo.modular_armory.datagen;

import java.util.Set;
import java.util.stream.Collectors;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModBlockLootTableProvider extends BlockLootSubProvider {
    /**
     * Set.of() marks no item as explosion-resistant, so applyExplosionDecay in createMultipleDrops
     * always adds decay.
     */
    protected ModBlockLootTableProvider(HolderLookup.Provider registries) {
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        // Min and max are both 4, so breaking modular clay without silk touch always yields
        // exactly 4 clay.
        this.add(ModBlocks.MODULAR_CLAY_BLOCK.get(), block -> createMultipleDrops(ModBlocks.MODULAR_CLAY_BLOCK.get(), ModItems.MODULAR_CLAY.get(), 4, 4));
        // The infectious variant drops the same item but rolls 2 to 6 instead of 1 to 4, averaging
        // 4 against 2.5.
        this.add(ModBlocks.ADAPTIVE_FLESH_BLOCK.get(), block -> createMultipleDrops(ModBlocks.ADAPTIVE_FLESH_BLOCK.get(), ModItems.ADAPTIVE_FLESH.get(), 1, 4));
        this.add(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get(), block -> createMultipleDrops(ModBlocks.INFECTIOUS_ADAPTIVE_FLESH_BLOCK.get(), ModItems.ADAPTIVE_FLESH.get(), 2, 6));

        this.dropSelf(ModBlocks.AUGMENT_TABLE.get());
        this.dropSelf(ModBlocks.EXPOSER.get());
        this.dropSelf(ModBlocks.REPAIR_TABLE.get());
        this.dropSelf(ModBlocks.MODULAR_ASSEMBLER.get());
        this.dropSelf(ModBlocks.MODULAR_MINER.get());
        this.dropSelf(ModBlocks.MODULAR_BUILDER.get());
    }

    /**
     * Lists every block registered through ModBlocks.BLOCKS. The vanilla base fails data
     * generation if one of them with a loot table id gets no table in generate.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        return ModBlocks.BLOCKS.getEntries().stream().map(DeferredHolder::value).collect(Collectors.toList());
    }

    /**
     * With silk touch the block drops itself. Otherwise it drops item with a count rolled
     * uniformly from minDrops to maxDrops, thinned by explosion decay when an explosion breaks it.
     */
    protected LootTable.Builder createMultipleDrops(Block pBlock, Item item, float minDrops, float maxDrops) {
        return createSilkTouchDispatchTable(pBlock, this.applyExplosionDecay(pBlock,
                LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops)))));

    }
}
