// Stand-in for the host's FriendlyByteBuf: a view over a netty buffer with game-value helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.core.BlockPos;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public BlockPos readBlockPos() {
        return BlockPos.STREAM_CODEC.decode(this);
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        BlockPos.STREAM_CODEC.encode(this, pos);
        return this;
    }

}
