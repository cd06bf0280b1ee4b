// Stand-in for NeoForge's IEnergyStorage: an energy buffer that can receive and give energy.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int toReceive, boolean simulate);

    int extractEnergy(int toExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
