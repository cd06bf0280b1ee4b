// Stand-in for the host's DamageSource: a damage type with the entity behind it and the weapon used.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    @Nullable
    public ItemStack getWeaponItem() {
        // Reads the causing entity's main hand, where the host asks the direct entity for its
        // weapon.
        return causingEntity instanceof LivingEntity living ? living.getMainHandItem() : null;
    }

    public DamageType type() {
        return type.value();
    }

    @Override
    public String toString() {
        return "DamageSource (" + type().msgId() + ")";
    }
}
