// Stand-in for the host's ServerLevel: the server-side level, which also records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }
}
