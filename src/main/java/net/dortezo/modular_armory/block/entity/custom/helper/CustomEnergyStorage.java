package net.dortezo.modular_armory.block.entity.custom.helper;

import net.neoforged.neoforge.energy.EnergyStorage;

/**
 * Energy storage whose amount can also be changed past the transfer limits, for restoring saved
 * energy.
 */
public class CustomEnergyStorage extends EnergyStorage {

    public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
    }

    /**
     * Adds the given amount, or removes it when negative, ignoring the transfer limits. The result
     * stays between 0 and the capacity. Callers pass the difference from the stored amount.
     */
    public void setEnergyDirectly(int energy) {
        this.energy = Math.max(0, Math.min(this.capacity, this.energy + energy));
    }
}
