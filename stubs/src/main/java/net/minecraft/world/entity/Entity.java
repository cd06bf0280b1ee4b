// Stand-in for the host's Entity: position, movement, bounding box and the level it lives in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    /**
     * Fixed default size that a subclass may overwrite; vanilla takes dimensions from the entity
     * type.
     */
    protected float width = 0.6f;
    protected float height = 1.8f;
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean hasImpulse;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /**
     * Does nothing, unlike vanilla's tick, which runs the base entity update.
     */
    public void tick() {
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos getBlockPosBelowThatAffectsMyMovement() {
        return BlockPos.containing(x, y - 0.5000001, z);
    }

    /**
     * Built from position and size on each call; vanilla keeps a stored box that setPos updates.
     */
    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public Vec3 getKnownMovement() {
        return deltaMovement;
    }

    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }
}
