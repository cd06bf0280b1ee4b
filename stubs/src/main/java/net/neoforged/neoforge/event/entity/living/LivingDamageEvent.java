// Stand-in for NeoForge's LivingDamageEvent: Pre may change the damage about to be applied, Post reports it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() { return entity; }
    public DamageSource getSource() { return source; }

    public static class Pre extends LivingDamageEvent {
        private float newDamage;

        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source);
            this.newDamage = damage;
        }

        public float getNewDamage() { return newDamage; }
        public void setNewDamage(float newDamage) { this.newDamage = newDamage; }
    }

    public static class Post extends LivingDamageEvent {
        /**
         * Both damage values are dropped; the real Post returns them through getOriginalDamage and
         * getNewDamage.
         */
        public Post(LivingEntity entity, DamageSource source, float originalDamage, float newDamage) {
            super(entity, source);
        }
    }
}
