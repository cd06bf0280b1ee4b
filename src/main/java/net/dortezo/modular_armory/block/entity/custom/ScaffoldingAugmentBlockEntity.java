/*
 * Breaks a block after it has gone long enough without any entity on it. On each server tick, an
 * entity in the block-sized box raised half a block resets the counter and clears the crack
 * overlay; otherwise the counter grows and sets the overlay stage. The lifetime scales with tier
 * and is saved with the counter.
 */
package net.dortezo.modular_armory.block.entity.custom;

import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ScaffoldingAugmentBlockEntity extends BlockEntity {
    private int damageTick = 0;
    private int MAX_LIFE = 40;



    public ScaffoldingAugmentBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SCAFFOLDING_AUGMENT_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ScaffoldingAugmentBlockEntity be) {
        if (level.isClientSide) return;

        boolean hasEntity = !level.getEntities(null, new AABB(pos).move(0, 0.5, 0)).isEmpty();

        if (hasEntity) {
            if (be.damageTick > 0) {
                be.damageTick = 0;
                level.destroyBlockProgress(be.hashCode(), pos, -1);
            }
        } else {
            be.damageTick++;
            // Maps elapsed ticks to crack stages 0-9. For example, with MAX_LIFE 40, 20 ticks give
            // (20/40)*10 = stage 5, and at 40 ticks stage 10 breaks the block without drops.
            int stage = (int) (((float) be.damageTick / be.MAX_LIFE) * 10f);
            if (stage < 10) {
                level.destroyBlockProgress(be.hashCode(), pos, stage);
            } else {
                level.destroyBlock(pos, false);
            }
        }
    }

    public void setMaxLife(int tier) {
        // Tier 1 gives 40 ticks and each further tier adds 20, so tier 3 gives 80.
        this.MAX_LIFE = 40 + (tier - 1) * 20;
        setChanged();
    }

    @Override
    public void setRemoved() {
        if (level != null) {
            // Uses the same hashCode id as tick, so the crack overlay drawn there is cleared on
            // removal.
            level.destroyBlockProgress(this.hashCode(), worldPosition, -1);
        }
        super.setRemoved();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("MaxLife", MAX_LIFE);
        tag.putInt("DamageTick", damageTick);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        MAX_LIFE = tag.getInt("MaxLife");
        damageTick = tag.getInt("DamageTick");
    }
}
