// Stand-in for the host's Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid WATER = new Fluid("minecraft:water");
    public static final Fluid LAVA = new Fluid("minecraft:lava");
}
