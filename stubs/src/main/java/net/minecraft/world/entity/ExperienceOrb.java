// Stand-in for the host's ExperienceOrb: an entity carrying experience points.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        this.width = 0.5f;
        this.height = 0.5f;
        this.value = value;
        setPos(x, y, z);
    }

    public int getValue() {
        return value;
    }
}
