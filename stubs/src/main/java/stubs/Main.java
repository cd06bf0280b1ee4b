// The example start: loads the mod on the host stand-in, prints what was loaded, or runs data generation.
package stubs;

import java.io.IOException;
import java.nio.file.Path;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Main {
    public static void main(String[] args) throws IOException {
        load();
        if (args.length == 1) {
            DataGenerator generator = new DataGenerator(Path.of(args[0]));
            Host.MOD_BUS.post(new GatherDataEvent(generator));
            generator.run();
            return;
        }
        System.out.println("items: " + modEntries(BuiltInRegistries.ITEM));
        System.out.println("blocks: " + modEntries(BuiltInRegistries.BLOCK));
        System.out.println("block entity types: " + modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("menus: " + modEntries(BuiltInRegistries.MENU));
        System.out.println("recipe types: " + modEntries(BuiltInRegistries.RECIPE_TYPE));
        System.out.println("recipe serializers: " + modEntries(BuiltInRegistries.RECIPE_SERIALIZER));
        System.out.println("recipes: " + Host.RECIPES.getRecipes().size());
        System.out.println("tags: " + (BuiltInRegistries.ITEM.tags().size() + BuiltInRegistries.BLOCK.tags().size()));
        System.out.println("payloads: " + PayloadRegistrar.HANDLERS.size());
        System.out.println("capabilities: " + RegisterCapabilitiesEvent.PROVIDERS.size());
        System.out.println("screens: " + RegisterMenuScreensEvent.SCREENS.size());
        System.out.println("renderers: " + EntityRenderersEvent.RegisterRenderers.RENDERERS.size());
        System.out.println("JEI categories: " + Jei.CATEGORIES.size());
    }

    public static void load() {
        Host.start();
    }

    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).count();
    }
}
