// Stand-in for the host's DamageTypes: vanilla damage type keys, registered with their tag memberships.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

/**
 * Entries and tag memberships are registered by these static initialisers, and each message id
 * equals the key path; vanilla reads damage types and their tags from data.
 */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = register("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("out_of_world");
    public static final ResourceKey<DamageType> OUTSIDE_BORDER = register("outside_border");
    public static final ResourceKey<DamageType> STARVE = register("starve");
    public static final ResourceKey<DamageType> SONIC_BOOM = register("sonic_boom");
    public static final ResourceKey<DamageType> FREEZE = register("freeze");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob");
    public static final ResourceKey<DamageType> THORNS = register("thorns");
    public static final ResourceKey<DamageType> FALL = register("fall", DamageTypeTags.IS_FALL);
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion", DamageTypeTags.IS_EXPLOSION);

    /**
     * Empty; calling it only forces class initialisation.
     */
    public static void bootstrap() {
    }

    @SafeVarargs
    private static ResourceKey<DamageType> register(String name, TagKey<DamageType>... tags) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        DamageType type = BuiltInRegistries.DAMAGE_TYPE.register(id, new DamageType(name));
        for (TagKey<DamageType> tag : tags) BuiltInRegistries.DAMAGE_TYPE.getTag(tag).add(type);
        return ResourceKey.create(Registries.DAMAGE_TYPE, id);
    }
}
