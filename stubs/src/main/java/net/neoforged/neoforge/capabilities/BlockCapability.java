// Stand-in for NeoForge's BlockCapability: a named capability looked up on blocks with a context (usually a side).
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    private final ResourceLocation name;

    private BlockCapability(ResourceLocation name) {
        this.name = name;
    }

    public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return new BlockCapability<>(name);
    }

    public ResourceLocation name() {
        return name;
    }

    @Override
    public String toString() {
        return "BlockCapability[" + name + "]";
    }
}
