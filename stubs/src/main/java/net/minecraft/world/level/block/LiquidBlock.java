// Stand-in for the host's LiquidBlock: a fluid's block, with its LEVEL property (0 = source).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;

    /**
     * The fluid argument is ignored here, unlike the game, which keeps it.
     */
    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }
}
