// Stand-in for the host's DamageSources: factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
        // Reads a static registry, not the host's registry access.
        return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getHolderOrThrow(key), entity);
    }

    public DamageSource thorns(Entity entity) {
        return source(DamageTypes.THORNS, entity);
    }
}
