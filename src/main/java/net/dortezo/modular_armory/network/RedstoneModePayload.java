/*
 * Describes a network message that carries a block position and an integer mode, identified by its
 * own payload type id.
 */
package net.dortezo.modular_armory.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RedstoneModePayload(BlockPos pos, int mode) implements CustomPacketPayload {
    public static final Type<RedstoneModePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "redstone_mode"));

    /**
     * The mode travels as a variable-length int, so small values such as 0, 1 or 2 take one byte
     * after the packed position; the codec places no bound on the value.
     */
    public static final StreamCodec<ByteBuf, RedstoneModePayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RedstoneModePayload::pos,
            ByteBufCodecs.VAR_INT, RedstoneModePayload::mode,
            RedstoneModePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
