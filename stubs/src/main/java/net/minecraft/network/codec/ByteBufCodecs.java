// Stand-in for the host's ByteBufCodecs: stream codecs for plain values over a netty buffer.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.VarInt;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    /**
     * Writes and reads any length; the host's codec rejects strings over its maximum length.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VarInt.write(buf, bytes.length).writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[VarInt.read(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });
}
