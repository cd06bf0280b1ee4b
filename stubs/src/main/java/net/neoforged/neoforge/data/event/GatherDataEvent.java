// Stand-in for NeoForge's GatherDataEvent: hands the mod a generator over the output folder.
package net.neoforged.neoforge.data.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.concurrent.CompletableFuture;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper = new ExistingFileHelper();

    public GatherDataEvent(DataGenerator generator) {
        this.generator = generator;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return CompletableFuture.completedFuture(RegistryAccess.HOST);
    }

    /**
     * Always true here, as is includeClient; the real event reports whether the run asked for that
     * side's data.
     */
    public boolean includeServer() {
        return true;
    }

    public boolean includeClient() {
        return true;
    }
}
