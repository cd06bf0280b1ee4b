// Stand-in for the host's BlockStateProperties: shared property instances.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
}
