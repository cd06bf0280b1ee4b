// Stand-in for the host's ParticleOptions: what a particle effect is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
