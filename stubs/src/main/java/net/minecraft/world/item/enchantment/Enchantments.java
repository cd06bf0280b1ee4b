// Stand-in for the host's Enchantments: vanilla enchantment keys, each registered with an Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", 4);
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection", 4);
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling", 4);
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection", 4);
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection", 4);
    public static final ResourceKey<Enchantment> RESPIRATION = register("respiration", 3);
    public static final ResourceKey<Enchantment> AQUA_AFFINITY = register("aqua_affinity", 1);
    public static final ResourceKey<Enchantment> THORNS = register("thorns", 3);
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = register("depth_strider", 3);
    public static final ResourceKey<Enchantment> FROST_WALKER = register("frost_walker", 2);
    public static final ResourceKey<Enchantment> SOUL_SPEED = register("soul_speed", 3);
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = register("swift_sneak", 3);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", 5);
    public static final ResourceKey<Enchantment> SMITE = register("smite", 5);
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", 5);
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback", 2);
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect", 2);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", 3);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3);
    public static final ResourceKey<Enchantment> IMPALING = register("impaling", 5);

    public static void bootstrap() {
    }

    private static ResourceKey<Enchantment> register(String name, int maxLevel) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        BuiltInRegistries.ENCHANTMENT.register(id, new Enchantment(maxLevel));
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}
