// Stand-in for the host itself: the loaded recipes and lang, and the start that loads the mod as the game would.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    public static final RecipeManager RECIPES = new RecipeManager();
    public static final Map<String, String> LANG = new HashMap<>();
    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final Pattern TAG = Pattern.compile("data/([^/]+)/tags/(item|block)/(.+)\\.json");
    private static final Pattern RECIPE = Pattern.compile("data/([^/]+)/recipe/(.+)\\.json");
    private static final Pattern LANG_FILE = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");
    private static final Set<String> MODS = new TreeSet<>(), SUBSCRIBERS = new TreeSet<>(), JEI_PLUGINS = new TreeSet<>();
    private static final Map<String, URL> RESOURCES = new TreeMap<>();
    private static boolean loaded;

    static synchronized void start() {
        if (loaded) return;
        loaded = true;
        try {
            Blocks.bootstrap();
            Items.bootstrap();
            Enchantments.bootstrap();
            SoundEvents.bootstrap();
            MobEffects.bootstrap();
            Attributes.bootstrap();
            DamageTypes.bootstrap();
            declareVanillaTags();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            scan(loader);
            for (String name : MODS) {
                Class<?> c = Class.forName(name, true, loader);
                // Here a mod class needs a public constructor that takes exactly an IEventBus and
                // a ModContainer; FML also accepts other argument lists, such as none.
                if (c.isAnnotationPresent(Mod.class))
                    c.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, new ModContainer());
            }
            for (String name : SUBSCRIBERS) {
                Class<?> c = Class.forName(name, true, loader);
                EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
                // No side is checked here, so subscribers meant only for the client or only for
                // the server are registered too, unlike FML.
                if (s != null) (s.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
            }

            for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) MOD_BUS.post(new RegisterEvent(registry));
            MOD_BUS.post(new FMLCommonSetupEvent());
            MOD_BUS.post(new RegisterPayloadHandlersEvent());
            MOD_BUS.post(new RegisterCapabilitiesEvent());
            MOD_BUS.post(new FMLClientSetupEvent());
            MOD_BUS.post(new RegisterMenuScreensEvent());
            MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
            BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> MOD_BUS.post(new BuildCreativeModeTabContentsEvent()));

            Map<String, Map<ResourceLocation, List<String>>> tags = new TreeMap<>();
            for (Map.Entry<String, URL> e : RESOURCES.entrySet()) {
                Matcher m;
                if ((m = TAG.matcher(e.getKey())).matches()) {
                    JsonObject json = read(e.getValue()).getAsJsonObject();
                    List<String> values = tags.computeIfAbsent(m.group(2), k -> new LinkedHashMap<>())
                            .computeIfAbsent(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(3)), k -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    // Each value is read as a plain string, so object entries with an id and a
                    // required flag fail here, though the game accepts them.
                    json.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
                } else if ((m = RECIPE.matcher(e.getKey())).matches()) {
                    JsonObject json = read(e.getValue()).getAsJsonObject();
                    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                    if (serializer != null) addRecipe(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)), serializer, json);
                } else if (LANG_FILE.matcher(e.getKey()).matches()) {
                    read(e.getValue()).getAsJsonObject().entrySet().forEach(t -> Host.LANG.put(t.getKey(), t.getValue().getAsString()));
                }
            }
            loadTags(BuiltInRegistries.ITEM, tags.getOrDefault("item", Map.of()));
            loadTags(BuiltInRegistries.BLOCK, tags.getOrDefault("block", Map.of()));
            // Apart from recipes found in the scanned resources, this is the only vanilla recipe
            // added; the game loads all vanilla recipes from its own data.
            Host.RECIPES.add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_ingot_from_smelting_raw_iron"),
                    new SmeltingRecipe(Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT), 0.7f)));

            List<IModPlugin> plugins = new ArrayList<>();
            for (String name : JEI_PLUGINS) {
                Class<?> c = Class.forName(name, true, loader);
                if (c.isAnnotationPresent(JeiPlugin.class)) plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
            Jei.load(plugins);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Host start failed", e);
        }
    }

    /**
     * These vanilla tags hold just the listed blocks and items, far fewer than the game's own tag
     * files.
     */
    private static void declareVanillaTags() {
        tag(BuiltInRegistries.BLOCK, BlockTags.MINEABLE_WITH_PICKAXE, "stone", "iron_ore", "obsidian");
        tag(BuiltInRegistries.BLOCK, BlockTags.MINEABLE_WITH_SHOVEL, "dirt", "sand", "clay", "gravel", "soul_sand");
        tag(BuiltInRegistries.BLOCK, BlockTags.MINEABLE_WITH_AXE, "oak_log");
        tag(BuiltInRegistries.BLOCK, BlockTags.NEEDS_STONE_TOOL, "iron_ore");
        tag(BuiltInRegistries.BLOCK, BlockTags.NEEDS_DIAMOND_TOOL, "obsidian");
        tag(BuiltInRegistries.BLOCK, BlockTags.INCORRECT_FOR_STONE_TOOL, "obsidian");
        tag(BuiltInRegistries.BLOCK, BlockTags.INCORRECT_FOR_IRON_TOOL, "obsidian");
        tag(BuiltInRegistries.BLOCK, BlockTags.SOUL_SPEED_BLOCKS, "soul_sand");
        tag(BuiltInRegistries.ITEM, ItemTags.COALS, "coal");
    }

    private static <T> void tag(Registry<T> registry, TagKey<T> tag, String... ids) {
        for (String id : ids) {
            T value = registry.get(ResourceLocation.withDefaultNamespace(id));
            if (value != null) registry.getTag(tag).add(value);
        }
    }

    private static <T> void loadTags(Registry<T> registry, Map<ResourceLocation, List<String>> raw) {
        for (ResourceLocation id : raw.keySet()) registry.getTag(TagKey.create(registry.key(), id)).addAll(resolve(registry, raw, id));
    }

    private static <T> Set<T> resolve(Registry<T> registry, Map<ResourceLocation, List<String>> raw, ResourceLocation id) {
        Set<T> members = new LinkedHashSet<>();
        for (String value : raw.get(id)) {
            if (value.startsWith("#")) {
                ResourceLocation ref = ResourceLocation.parse(value.substring(1));
                members.addAll(raw.containsKey(ref) ? resolve(registry, raw, ref) : registry.getTag(TagKey.create(registry.key(), ref)));
            } else {
                T member = registry.get(ResourceLocation.parse(value));
                // An unknown entry throws here, while the game's tag loader logs the missing
                // reference and leaves that tag out.
                if (member == null) throw new IllegalStateException("Unknown entry " + value + " in tag " + id);
                members.add(member);
            }
        }
        return members;
    }

    private static <T extends Recipe<?>> void addRecipe(ResourceLocation id, RecipeSerializer<T> serializer, JsonObject json) {
        T recipe = serializer.codec().decode(json).getOrThrow();
        Host.RECIPES.add(new RecipeHolder<>(id, recipe));
    }

    private static void scan(ClassLoader loader) throws IOException, URISyntaxException {
        Set<File> roots = new LinkedHashSet<>();
        for (URL url : Collections.list(loader.getResources(""))) if (url.getProtocol().equals("file")) roots.add(new File(url.toURI()));
        // Like the game's loader, only jars that are mods (they hold a mods.toml) are read.
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml")))
            if (url.getProtocol().equals("jar")) roots.add(new File(new URI(url.getPath().substring(0, url.getPath().indexOf("!/")))));
        for (File root : roots) {
            if (root.isDirectory()) {
                try (Stream<Path> files = Files.walk(root.toPath())) {
                    for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String name = root.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                        if (name.endsWith(".class")) check(name, Files.readAllBytes(p));
                        else RESOURCES.putIfAbsent(name, p.toUri().toURL());
                    }
                }
            } else if (root.isFile()) {
                try (JarFile jar = new JarFile(root)) {
                    for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                check(entry.getName(), in.readAllBytes());
                            }
                        } else if (!entry.isDirectory()) {
                            RESOURCES.putIfAbsent(entry.getName(), new URL("jar:" + root.toURI() + "!/" + entry.getName()));
                        }
                    }
                }
            }
        }
    }

    /**
     * FML finds these classes from parsed annotation data. Here a class is listed when its bytes
     * contain the descriptor text, and start() then checks for the real annotation.
     */
    private static void check(String file, byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
        if (text.contains("Lnet/neoforged/fml/common/Mod;")) MODS.add(name);
        if (text.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) SUBSCRIBERS.add(name);
        if (text.contains("Lmezz/jei/api/JeiPlugin;")) JEI_PLUGINS.add(name);
    }

    private static JsonElement read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
