// Stand-in for the host's DamageTypeTags: the vanilla damage type tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only four of the host's damage type tag keys are declared.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_EXPLOSION = create("is_explosion");
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile");
    public static final TagKey<DamageType> IS_FIRE = create("is_fire");
    public static final TagKey<DamageType> IS_FALL = create("is_fall");

    private static TagKey<DamageType> create(String name) {
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }
}
