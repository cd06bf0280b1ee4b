// Stand-in for the host's Container: a fixed-size list of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItem(int slot, int amount);

    default int getMaxStackSize() {
        return 64;
    }

    void setChanged();
}
