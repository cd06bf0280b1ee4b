/*
 * Declares the mod's block entity types under the namespace mattsmodulararmory and attaches their
 * registration to a mod event bus. Each holder wraps a supplier that builds a type tied to exactly
 * one block, so nothing is created until the registry event fires. register must be called with
 * the mod bus during mod construction, before that event, or the holders stay unbound.
 */
package net.dortezo.modular_armory.block.entity;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.block.entity.custom.AugmentTableBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.ExposerBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.block.entity.custom.ScaffoldingAugmentBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * Every entry below is added to this register, and each id string becomes the registry name,
     * such as mattsmodulararmory:augment_table_be.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "mattsmodulararmory");

    ///  BLOCK ENTITIES

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AugmentTableBlockEntity>> AUGMENT_TABLE_BE =
            BLOCK_ENTITIES.register("augment_table_be", () -> BlockEntityType.Builder.of(
                    AugmentTableBlockEntity::new, ModBlocks.AUGMENT_TABLE.get()).build(null));

    /**
     * The ModBlocks holders are read inside the supplier rather than at class load, because blocks
     * are registered before block entity types are built. build gets null because no data fixer
     * type is supplied.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ExposerBlockEntity>> EXPOSER_BE =
            BLOCK_ENTITIES.register("exposer_be", () -> BlockEntityType.Builder.of(
                    ExposerBlockEntity::new, ModBlocks.EXPOSER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModularMinerBlockEntity>> MODULAR_MINER_BE =
            BLOCK_ENTITIES.register("modular_miner_be", () -> BlockEntityType.Builder.of(
                    ModularMinerBlockEntity::new, ModBlocks.MODULAR_MINER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModularBuilderBlockEntity>> MODULAR_BUILDER_BE =
            BLOCK_ENTITIES.register("modular_builder_be", () -> BlockEntityType.Builder.of(
                    ModularBuilderBlockEntity::new, ModBlocks.MODULAR_BUILDER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ScaffoldingAugmentBlockEntity>> SCAFFOLDING_AUGMENT_BE =
            BLOCK_ENTITIES.register("scaffolding_augment_be", () -> BlockEntityType.Builder.of(
                    ScaffoldingAugmentBlockEntity::new, ModBlocks.SCAFFOLDING_AUGMENT_BLOCK.get()).build(null));

    public static void register(IEventBus eventBus) {

        BLOCK_ENTITIES.register(eventBus);
    }
}
