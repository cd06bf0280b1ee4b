// Stand-in for the host's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    public Axis getAxis() {
        return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
    }

    public Direction getOpposite() {
        for (Direction d : values())
            if (d.stepX == -stepX && d.stepY == -stepY && d.stepZ == -stepZ) return d;
        throw new IllegalStateException();
    }

    public Direction getClockWise() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public Direction getCounterClockWise() {
        return getClockWise().getOpposite();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String getSerializedName() {
        return getName();
    }

    public static Direction fromYRot(double yRot) {
        Direction[] byAngle = {SOUTH, WEST, NORTH, EAST};
        return byAngle[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    @Override
    public String toString() {
        return getName();
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() { return this == Y; }
    }
}
