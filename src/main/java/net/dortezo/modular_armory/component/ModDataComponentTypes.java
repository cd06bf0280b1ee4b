package net.dortezo.modular_armory.component;

import java.util.List;
import java.util.function.UnaryOperator;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Data components the mod stores on item stacks. Each one is saved with the stack and sent to
 * clients, so tooltips and menus there see the same values.
 */
public class ModDataComponentTypes {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "mattsmodulararmory");

    /**
     * The augments installed in a modular item, in the order the augment table's filled slots
     * give them. Never holds empty stacks.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> AUGMENTS = register("augments",
            builder -> builder.persistent(ItemStack.CODEC.listOf()).networkSynchronized(ItemStack.LIST_STREAM_CODEC));

    /**
     * All nine slots of a filter, empty ones included, so the optional codecs are used.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> FILTERED_ITEMS = register("filtered_items",
            builder -> builder.persistent(ItemStack.OPTIONAL_CODEC.listOf()).networkSynchronized(ItemStack.OPTIONAL_LIST_STREAM_CODEC));

    /**
     * Readers treat a filter without this component as a whitelist.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> FILTER_IS_WHITELIST = register("filter_is_whitelist",
            builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return DATA_COMPONENT_TYPES.register(name, () -> builderOperator.apply(DataComponentType.builder()).build());
    }

    /**
     * Call this with the mod event bus during mod construction, or every get() on these holders
     * fails.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
