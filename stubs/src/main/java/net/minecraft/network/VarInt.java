// Stand-in for the host's VarInt: ints in 7-bit groups, low group first.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public final class VarInt {
    public static ByteBuf write(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return buf.writeByte(value);
    }

    public static int read(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            // Throws IllegalStateException, where the host throws a plain RuntimeException.
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
