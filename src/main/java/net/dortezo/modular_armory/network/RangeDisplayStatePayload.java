/*
 * Describes a network message that pairs a block position with an on/off flag. It has its own
 * payload type id, and its codec writes the position and then the boolean.
 */
package net.dortezo.modular_armory.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RangeDisplayStatePayload(BlockPos pos, boolean state) implements CustomPacketPayload {
    public static final Type<RangeDisplayStatePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "range_display_state"));

    /**
     * Field order fixes the wire layout: the packed block position comes first, then one boolean
     * byte. Both ends must read and write with this same codec.
     */
    public static final StreamCodec<ByteBuf, RangeDisplayStatePayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RangeDisplayStatePayload::pos,
            ByteBufCodecs.BOOL, RangeDisplayStatePayload::state,
            RangeDisplayStatePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
