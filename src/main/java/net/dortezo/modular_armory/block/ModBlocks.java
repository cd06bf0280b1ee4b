/*
 * Registers the mod's blocks in one deferred block register, and through registerBlock gives each
 * a block item with the same id in ModItems.ITEMS. Each entry is a supplier, so no block instance
 * exists until the registry event calls it. Blocks that share a class are told apart only by the
 * arguments passed here: a menu constructor for the workbench tables, or nothing at all for the
 * two flesh blocks. Nothing here is created until register hands the deferred register to the mod
 * event bus.
 */
package net.dortezo.modular_armory.block;

import java.util.function.Supplier;

import net.dortezo.modular_armory.block.custom.AdaptiveFleshBlock;
import net.dortezo.modular_armory.block.custom.AugmentTableBlock;
import net.dortezo.modular_armory.block.custom.ExposerBlock;
import net.dortezo.modular_armory.block.custom.ModularBuilderBlock;
import net.dortezo.modular_armory.block.custom.ModularMinerBlock;
import net.dortezo.modular_armory.block.custom.ScaffoldingAugmentBlock;
import net.dortezo.modular_armory.block.custom.WorkbenchBlock;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.screen.custom.ModularAssemblerMenu;
import net.dortezo.modular_armory.screen.custom.RepairTableMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Declares every block of the mod, each with a block item of the same name in ModItems.ITEMS.
 * Blocks are built only when the registry event runs, so get() fails before then.
 */
public class ModBlocks {
    /**
     * Every block id here falls under this namespace, the same one the data components and GUI
     * textures use.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "mattsmodulararmory");

    // MATERIAL BLOCKS
    public static final DeferredHolder<Block, Block> MODULAR_CLAY_BLOCK = registerBlock("modular_clay_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(0.6f)));

    /**
     * strength sets hardness and blast resistance to the same value, so 1.0 is both.
     */
    public static final DeferredHolder<Block, Block> ADAPTIVE_FLESH_BLOCK = registerBlock("adaptive_flesh_block",
            () -> new AdaptiveFleshBlock(BlockBehaviour.Properties.of().strength(1.0f)));

    /**
     * Same class and properties as the adaptive flesh block, so only the registry id separates the
     * two.
     */
    public static final DeferredHolder<Block, Block> INFECTIOUS_ADAPTIVE_FLESH_BLOCK = registerBlock("infectious_adaptive_flesh_block",
            () -> new AdaptiveFleshBlock(BlockBehaviour.Properties.of().strength(1.0f)));

    // TABLES
    public static final DeferredHolder<Block, Block> MODULAR_ASSEMBLER = registerBlock("modular_assembler",
            () -> new WorkbenchBlock(BlockBehaviour.Properties.of().strength(2.5f), ModularAssemblerMenu::new));

    /**
     * Unlike the two workbench tables, this one has its own class because it keeps a block entity
     * that holds the tool.
     */
    public static final DeferredHolder<Block, Block> AUGMENT_TABLE = registerBlock("augment_table",
            () -> new AugmentTableBlock(BlockBehaviour.Properties.of().strength(2.5f)));

    /**
     * The same WorkbenchBlock class as the assembler; the menu constructor passed in is the only
     * difference.
     */
    public static final DeferredHolder<Block, Block> REPAIR_TABLE = registerBlock("repair_table",
            () -> new WorkbenchBlock(BlockBehaviour.Properties.of().strength(2.5f), RepairTableMenu::new));

    // MACHINES
    public static final DeferredHolder<Block, Block> EXPOSER = registerBlock("exposer",
            () -> new ExposerBlock(BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops()));

    /**
     * With requiresCorrectToolForDrops, breaking the machine with the wrong tool drops nothing.
     */
    public static final DeferredHolder<Block, Block> MODULAR_MINER = registerBlock("modular_miner",
            () -> new ModularMinerBlock(BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops()));

    public static final DeferredHolder<Block, Block> MODULAR_BUILDER = registerBlock("modular_builder",
            () -> new ModularBuilderBlock(BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops()));

    // AUGMENT BLOCKS
    // Placed by the digger augments. Both break at once and drop nothing, so they have no loot
    // table.
    public static final DeferredHolder<Block, Block> SCAFFOLDING_AUGMENT_BLOCK = registerBlock("scaffolding_augment_block",
            () -> new ScaffoldingAugmentBlock(BlockBehaviour.Properties.of().instabreak().noLootTable()));

    public static final DeferredHolder<Block, Block> ILLUMINATOR_AUGMENT_BLOCK = registerBlock("illuminator_augment_block",
            () -> new Block(BlockBehaviour.Properties.of().instabreak().noLootTable().lightLevel(state -> 15)));

    /**
     * The block item resolves its block only when items are registered, which runs after blocks.
     */
    private static DeferredHolder<Block, Block> registerBlock(String name, Supplier<Block> block) {
        DeferredHolder<Block, Block> toReturn = BLOCKS.register(name, block);
        // The lambda captures the block's holder rather than the block, so toReturn.get() runs
        // only when the item supplier is called.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    public static void register(IEventBus eventBus) {
        // Must run with the mod event bus before registration starts, or no holder in this class
        // is ever filled.
        BLOCKS.register(eventBus);
    }
}
