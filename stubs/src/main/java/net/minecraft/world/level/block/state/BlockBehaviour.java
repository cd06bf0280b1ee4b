// Stand-in for the host's BlockBehaviour: block properties and the overridable behaviour hooks.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final float destroyTime;
    protected final boolean requiresCorrectToolForDrops;
    protected final boolean hasLootTable;
    protected final boolean replaceable;
    protected final boolean isAir;

    protected BlockBehaviour(Properties properties) {
        this.destroyTime = properties.destroyTime;
        this.requiresCorrectToolForDrops = properties.requiresCorrectToolForDrops;
        this.hasLootTable = properties.hasLootTable;
        this.replaceable = properties.replaceable;
        this.isAir = properties.isAir;
    }

    public boolean hasLootTable() {
        return hasLootTable;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        return true;
    }

    public static class Properties {
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean hasLootTable = true;
        boolean replaceable;
        boolean isAir;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Only destroy time is set here, while the game's one-argument strength sets explosion
         * resistance to the same value too.
         */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties instabreak() {
            return strength(0.0f);
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noLootTable() {
            this.hasLootTable = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return replaceable();
        }

        /**
         * The light function is ignored here, while the game stores it for each state's light
         * emission.
         */
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }
    }
}
