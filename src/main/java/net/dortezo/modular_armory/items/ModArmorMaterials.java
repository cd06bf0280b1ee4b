/*
 * Creates four armor materials and registers each one in the built-in armor material registry
 * under the mod namespace. Registration happens when the class's static fields initialise. Each
 * material gets a protection value per armor type, along with enchantability, toughness, knockback
 * resistance, an equip sound and a repair-ingredient supplier. The returned holders are what armor
 * items refer to.
 */
package net.dortezo.modular_armory.items;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    /**
     * The material name becomes both the registry id and the texture layer id. The repair
     * ingredient stays lazy, so the item supplier is called only when the ingredient is requested.
     */
    private static Holder<ArmorMaterial> register(
            String name, EnumMap<ArmorItem.Type, Integer> typeProtection,
            int enchantability, float toughness, float knockbackResistance,
            Holder<SoundEvent> equipSound, Supplier<Item> ingredientItem) {

        // 1. Setup the identifier
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", name);
        Supplier<Ingredient> ingredient = () -> Ingredient.of(ingredientItem.get());
        // A single layer, named after the material, gives one texture layer per armor piece.
        List<ArmorMaterial.Layer> layers = List.of(new ArmorMaterial.Layer(location));

        // 2. Register the material against BuiltInRegistries.ARMOR_MATERIAL
        return Registry.registerForHolder(
                BuiltInRegistries.ARMOR_MATERIAL,
                location,
                new ArmorMaterial(typeProtection, enchantability, equipSound, ingredient, layers, toughness, knockbackResistance)
        );
    }

    /**
     * Entry point for the lowest tier. Its enchantability, toughness and knockback resistance are
     * all zero.
     */
    public static final Holder<ArmorMaterial> MODULAR_CLAY_ARMOR_MATERIAL = register("modular_clay",
            Util.make(new EnumMap<>(ArmorItem.Type.class), attribute -> {
                attribute.put(ArmorItem.Type.BOOTS, 1);
                attribute.put(ArmorItem.Type.LEGGINGS, 4);
                attribute.put(ArmorItem.Type.CHESTPLATE, 5);
                attribute.put(ArmorItem.Type.HELMET, 2);
                attribute.put(ArmorItem.Type.BODY, 4);
            }), 0, 0, 0, SoundEvents.ARMOR_EQUIP_CHAIN, () -> ItemStack.EMPTY.getItem());

    /**
     * Advanced clay adds one protection point per armor type over modular clay, with a different
     * equip sound and the other values still zero.
     */
    public static final Holder<ArmorMaterial> ADVANCED_MODULAR_CLAY_ARMOR_MATERIAL = register("advanced_modular_clay",
            Util.make(new EnumMap<>(ArmorItem.Type.class), attribute -> {
                attribute.put(ArmorItem.Type.BOOTS, 2);
                attribute.put(ArmorItem.Type.LEGGINGS, 5);
                attribute.put(ArmorItem.Type.CHESTPLATE, 6);
                attribute.put(ArmorItem.Type.HELMET, 3);
                attribute.put(ArmorItem.Type.BODY, 5);
            }), 0, 0, 0, SoundEvents.ARMOR_EQUIP_IRON, () -> ItemStack.EMPTY.getItem());


    /**
     * Adaptive flesh adds toughness 2 and knockback resistance 0.05, and gives body armor 11
     * points.
     */
    public static final Holder<ArmorMaterial> ADAPTIVE_FLESH_ARMOR_MATERIAL = register("adaptive_flesh",
            Util.make(new EnumMap<>(ArmorItem.Type.class), attribute -> {
                attribute.put(ArmorItem.Type.BOOTS, 3);
                attribute.put(ArmorItem.Type.LEGGINGS, 6);
                attribute.put(ArmorItem.Type.CHESTPLATE, 8);
                attribute.put(ArmorItem.Type.HELMET, 3);
                attribute.put(ArmorItem.Type.BODY, 11);
            }), 0, 2f, 0.05f, SoundEvents.ARMOR_EQUIP_LEATHER, () -> ItemStack.EMPTY.getItem());


    /**
     * Biorite has the highest protection of the four materials, with toughness 4, knockback
     * resistance 0.15 and body armor at 14.
     */
    public static final Holder<ArmorMaterial> BIORITE_ARMOR_MATERIAL = register("biorite",
            Util.make(new EnumMap<>(ArmorItem.Type.class), attribute -> {
                attribute.put(ArmorItem.Type.BOOTS, 4);
                attribute.put(ArmorItem.Type.LEGGINGS, 8);
                attribute.put(ArmorItem.Type.CHESTPLATE, 10);
                attribute.put(ArmorItem.Type.HELMET, 4);
                attribute.put(ArmorItem.Type.BODY, 14);
            }), 0, 4f, 0.15f, SoundEvents.ARMOR_EQUIP_NETHERITE, () -> ItemStack.EMPTY.getItem());

}
