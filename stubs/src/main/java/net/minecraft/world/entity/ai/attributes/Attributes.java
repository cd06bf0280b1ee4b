// Stand-in for the host's Attributes: the vanilla attributes the mod names, registered as minecraft:<name>.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0);
    /**
     * Defaults here for speed 0.1 and attack damage 1.0 are vanilla's player bases; vanilla
     * registers 0.7 and 2.0, and entity types supply their own bases.
     */
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.1, 0.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_EFFICIENCY = register("generic.movement_efficiency", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 1.0, 0.0, 2048.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0, 0.0, 30.0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0, 0.0, 1.0);

    public static void bootstrap() {
    }

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(name),
                new Attribute(defaultValue, min, max));
    }
}
