// Stand-in for the host's BlockPos: an integer block position.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

public class BlockPos {
    /**
     * This writes three ints, while the real codec packs the position into a single long.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> buf.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ()),
            buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));

    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos relative(Direction direction, int distance) {
        return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
    }

    public BlockPos above() { return relative(Direction.UP); }
    public BlockPos below() { return relative(Direction.DOWN); }
    public BlockPos north() { return relative(Direction.NORTH); }
    public BlockPos south() { return relative(Direction.SOUTH); }
    public BlockPos west() { return relative(Direction.WEST); }
    public BlockPos east() { return relative(Direction.EAST); }

    public BlockPos immutable() {
        return this;
    }

    public boolean closerToCenterThan(Vec3 position, double distance) {
        double dx = x + 0.5 - position.x, dy = y + 0.5 - position.y, dz = z + 0.5 - position.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    /**
     * This builds a list of separate positions, while the real method yields one mutable position
     * that changes as iteration goes on, so callers there must call immutable to keep one.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++)
            for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
                for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++)
                    all.add(new BlockPos(i, j, k));
        return all;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(x, y, z);
        }
    }
}
