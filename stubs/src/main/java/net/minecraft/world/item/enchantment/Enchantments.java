// Stand-in for the host's Enchantments: vanilla enchantment keys, each registered with an Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = register("protection");
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection");
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling");
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection");
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection");
    public static final ResourceKey<Enchantment> RESPIRATION = register("respiration");
    public static final ResourceKey<Enchantment> AQUA_AFFINITY = register("aqua_affinity");
    public static final ResourceKey<Enchantment> THORNS = register("thorns");
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = register("depth_strider");
    public static final ResourceKey<Enchantment> FROST_WALKER = register("frost_walker");
    public static final ResourceKey<Enchantment> SOUL_SPEED = register("soul_speed");
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = register("swift_sneak");
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");
    public static final ResourceKey<Enchantment> SMITE = register("smite");
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods");
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback");
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect");
    public static final ResourceKey<Enchantment> LOOTING = register("looting");
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency");
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch");
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
    public static final ResourceKey<Enchantment> IMPALING = register("impaling");

    /**
     * Empty here; the game's bootstrap registers each enchantment's definition.
     */
    public static void bootstrap() {
    }

    /**
     * Each key also registers a bare Enchantment in a built-in registry at class load; in the game
     * enchantments are data-driven and these keys only name data pack entries.
     */
    private static ResourceKey<Enchantment> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        BuiltInRegistries.ENCHANTMENT.register(id, new Enchantment());
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}
