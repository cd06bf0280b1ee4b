// Stand-in for the host's MobEffects: the vanilla effects the mod applies, as registry holders.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = register("hunger");
    public static final Holder<MobEffect> CONFUSION = register("nausea");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> POISON = register("poison");
    public static final Holder<MobEffect> WITHER = register("wither");

    public static void bootstrap() {
    }

    /**
     * Each holder wraps a behaviourless MobEffect, so applied effects do nothing, unlike
     * vanilla's.
     */
    private static Holder<MobEffect> register(String name) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), new MobEffect());
    }
}
