// Stand-in for NeoForge's ModelFile: a model's location.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/**
 * Concrete here; the real ModelFile is abstract.
 */
public class ModelFile {
    private final ResourceLocation location;

    public ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
