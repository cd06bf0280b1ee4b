// Stand-in for the host's BuiltInRegistries: one live Registry per registry key.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BuiltInRegistries {
    public static final Map<ResourceLocation, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT);
    public static final Registry<Attribute> ATTRIBUTE = make(Registries.ATTRIBUTE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = make(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = make(Registries.ARMOR_MATERIAL);
    /**
     * Enchantments and damage types get built-in registries here, filled in code; in the game both
     * are data-driven registries read through a registry access, and BuiltInRegistries holds
     * neither.
     */
    public static final Registry<Enchantment> ENCHANTMENT = make(Registries.ENCHANTMENT);
    public static final Registry<DamageType> DAMAGE_TYPE = make(Registries.DAMAGE_TYPE);
    public static final Registry<Block> BLOCK = make(Registries.BLOCK);
    public static final Registry<Item> ITEM = make(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = make(Registries.MENU);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = make(Registries.RECIPE_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = make(Registries.RECIPE_SERIALIZER);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB);

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRIES.put(key.location(), registry);
        return registry;
    }

    public static Registry<?> byKey(ResourceKey<?> key) {
        return REGISTRIES.get(key.location());
    }
}
