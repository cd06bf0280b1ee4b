// Stand-in for the host's FoodProperties: nutrition, saturation and chance-weighted effects.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

/**
 * Lacks vanilla's always-edible flag and converted-to item.
 */
public record FoodProperties(int nutrition, float saturation, float eatSeconds, List<PossibleEffect> effects) {

    /**
     * Shares one instance; vanilla hands out a fresh copy on each read.
     */
    public record PossibleEffect(MobEffectInstance effect, float probability) {
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private float eatSeconds = 1.6f;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder saturationModifier(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder fast() {
            this.eatSeconds = 0.8f;
            return this;
        }

        public Builder effect(MobEffectInstance effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0f, eatSeconds, List.copyOf(effects));
        }
    }
}
