// Stand-in for the host's MobEffectInstance: an effect with a duration in ticks and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Values never change here; vanilla's instance counts its duration down as it ticks.
 */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        return effect.unwrapKey().map(k -> k.location().toString()).orElse("effect") + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
