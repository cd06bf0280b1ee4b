// Stand-in for the host's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.width = 0.25f;
        this.height = 0.25f;
        this.item = item;
        setPos(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    @Override
    public void tick() {
        // Only counts down the delay and moves; the host also applies gravity, friction, merging
        // and despawning.
        if (pickupDelay > 0) pickupDelay--;
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
    }
}
