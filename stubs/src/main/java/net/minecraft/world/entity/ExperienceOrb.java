// Stand-in for the host's ExperienceOrb: a dropped orb entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        this.width = 0.5f;
        this.height = 0.5f;
        setPos(x, y, z);
    }
}
