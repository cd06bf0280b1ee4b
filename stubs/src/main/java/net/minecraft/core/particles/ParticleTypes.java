// Stand-in for the host's ParticleTypes: the particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType SOUL = new SimpleParticleType("minecraft:soul");
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("minecraft:item");
}
