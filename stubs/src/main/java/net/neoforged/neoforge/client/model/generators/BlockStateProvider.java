// Stand-in for NeoForge's BlockStateProvider: writes block states and block/item models under assets/<modid>.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    /**
     * existingFileHelper is ignored, so missing textures go unreported; the real provider checks
     * them and fails the data run.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    public ModelFile cubeAll(Block block) {
        // Model and texture always use this provider's modid; the real cubeAll takes the block's
        // own registry namespace.
        ResourceLocation model = ResourceLocation.fromNamespaceAndPath(modid, "block/" + BuiltInRegistries.BLOCK.getKey(block).getPath());
        JsonObject textures = new JsonObject();
        textures.addProperty("all", model.toString());
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:block/cube_all");
        json.add("textures", textures);
        files.put("models/" + model.getPath(), json);
        return new ModelFile(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.getLocation().toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        files.put("blockstates/" + name, state);
        JsonObject item = new JsonObject();
        item.addProperty("parent", model.getLocation().toString());
        files.put("models/item/" + name, item);
    }

    @Override
    public void run() throws IOException {
        files.clear();
        registerStatesAndModels();
        for (Map.Entry<String, JsonObject> e : files.entrySet())
            DataProvider.saveStable(e.getValue(), output.getOutputFolder().resolve("assets/" + modid + "/" + e.getKey() + ".json"));
    }
}
