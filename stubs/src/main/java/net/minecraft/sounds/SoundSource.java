// Stand-in for the host's SoundSource: the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS
}
