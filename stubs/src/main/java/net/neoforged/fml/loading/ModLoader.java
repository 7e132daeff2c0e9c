// Stand-in for NeoForge's mod loader (FML): boots the mod in the stand-in game and lists what loaded, for the newwind mod.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import dev.emi.emi.api.*;
import dev.emi.emi.api.recipe.EmiRecipe;
import java.io.*;
import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.*;

public final class ModLoader {
    public record Result(Dist dist, boolean data, Object mod, ModContainer container, IEventBus modBus, List<String> mixins,
                         Map<String, List<Class<?>>> subscribers, Map<Class<?>, Event> events, PotionBrewing brewing,
                         Map<ResourceLocation, List<ItemStack>> tabs, List<EmiRecipe> emiRecipes, List<Path> dataFiles) {
        public <E extends Event> E event(Class<E> type) { return type.cast(events.get(type)); }
    }

    private static Result booted;
    private static RuntimeException failed;

    public static synchronized Result boot(Dist dist) { return boot(dist, false); }

    public static synchronized Result boot(Dist dist, boolean data) {
        if (failed != null) throw failed;
        if (booted == null) try {
            booted = load(dist, data);
        } catch (Exception e) {
            throw failed = new IllegalStateException("newwind failed to start", e instanceof InvocationTargetException i ? i.getCause() : e);
        }
        if (booted.dist != dist || booted.data != data) throw new IllegalStateException("Already booted as " + booted.dist + (booted.data ? " (data)" : ""));
        return booted;
    }

    private static Result load(Dist dist, boolean data) throws Exception {
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();
        List<String> mixins = checkMixins();
        ClassLoader cl = ModLoader.class.getClassLoader();
        var toml = Objects.requireNonNull(cl.getResource("META-INF/neoforge.mods.toml"), "META-INF/neoforge.mods.toml");
        // Only the first [[mods]] entry is read, while NeoForge loads every mod a mods.toml
        // declares.
        String modId = new TomlParser().parse(toml).<List<Config>>get("mods").get(0).get("modId");
        Map<String, List<Class<?>>> annotated = scan(toml.toURI(), cl);
        Class<?> modClass = annotated.getOrDefault("Mod", List.of()).stream().filter(c -> c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, modBus);
        Constructor<?> ctor = modClass.getConstructors()[0];
        // Only the first public constructor is used, and any parameter other than the bus or
        // container is given the Dist.
        Object mod = ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : dist).toArray());

        Map<String, List<Class<?>>> subscribers = new TreeMap<>(Map.of("mod", new ArrayList<>(), "game", new ArrayList<>()));
        for (Class<?> c : annotated.getOrDefault("EventBusSubscriber", List.of())) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (!(s.modid().isEmpty() || s.modid().equals(modId)) || !Arrays.asList(s.value()).contains(dist)) continue;
            boolean onMod = s.bus() == EventBusSubscriber.Bus.MOD;
            (onMod ? modBus : NeoForge.EVENT_BUS).register(c);
            subscribers.get(onMod ? "mod" : "game").add(c);
        }

        RegisterEvent.fireAll(modBus);

        Map<Class<?>, Event> events = new LinkedHashMap<>();
        Map<ResourceLocation, List<ItemStack>> tabs = new LinkedHashMap<>();
        RecordingEmiRegistry emi = new RecordingEmiRegistry();
        if (data) {
            DataGenerator generator = new DataGenerator(Path.of("src", "generated", "resources"));
            post(modBus, events, new GatherDataEvent(generator, CompletableFuture.completedFuture(RegistryAccess.BUILTIN),
                    new ExistingFileHelper(List.of(), Set.of(), false, null, null), true, true));
            return new Result(dist, true, mod, container, modBus, mixins, subscribers, events, null, tabs, emi.recipes, generator.run());
        }
        // Listeners and enqueued work all run on this thread in turn; NeoForge dispatches these
        // events to mods in parallel and runs enqueued work afterwards on the main thread.
        post(modBus, events, new FMLCommonSetupEvent()).runEnqueuedWork();
        if (dist.isClient()) {
            post(modBus, events, new FMLClientSetupEvent()).runEnqueuedWork();
            // Only these four client registration events are posted, while NeoForge posts many
            // more on the client.
            for (Event e : List.of(new EntityRenderersEvent.RegisterRenderers(), new RegisterColorHandlersEvent.Block(),
                    new RegisterItemDecorationsEvent(), new RegisterClientExtensionsEvent())) post(modBus, events, e);
        }
        Set<ResourceKey<CreativeModeTab>> tabKeys = new LinkedHashSet<>();
        for (Field f : CreativeModeTabs.class.getFields()) if (f.get(null) instanceof ResourceKey<?> k) tabKeys.add((ResourceKey<CreativeModeTab>) k);
        BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(e -> tabKeys.add(e.getKey()));
        // Tabs are filled once with default display parameters; the game rebuilds them when
        // enabled features or the operator-items setting change.
        for (ResourceKey<CreativeModeTab> key : tabKeys) {
            List<ItemStack> entries = new ArrayList<>();
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(key);
            if (tab != null) { tab.buildContents(new CreativeModeTab.ItemDisplayParameters()); entries.addAll(tab.getDisplayItems()); }
            entries.addAll(modBus.post(new BuildCreativeModeTabContentsEvent(key)).entries);
            tabs.put(key.location(), entries);
        }
        // Built once with every feature flag enabled; the game builds brewing recipes per server
        // from the world's enabled features.
        PotionBrewing.Builder brewing = new PotionBrewing.Builder(FeatureFlags.REGISTRY.allFlags());
        post(NeoForge.EVENT_BUS, events, new RegisterBrewingRecipesEvent(brewing));
        // Every registered config, server ones included, is read and corrected at startup from one
        // folder; NeoForge loads server configs when a world loads.
        for (var c : container.configs.entrySet())
            loadConfig(c.getValue(), Path.of("target", "run", "config", modId + "-" + c.getKey().name().toLowerCase(Locale.ROOT) + ".toml"));
        // EMI plugins register once into a recording registry here; EMI itself runs them on each
        // of its reloads.
        if (dist.isClient()) for (Class<?> c : annotated.getOrDefault("EmiEntrypoint", List.of()))
            ((EmiPlugin) c.getConstructor().newInstance()).register(emi);
        return new Result(dist, false, mod, container, modBus, mixins, subscribers, events, brewing.build(), tabs, emi.recipes, List.of());
    }

    private static <E extends Event> E post(IEventBus bus, Map<Class<?>, Event> events, E event) {
        events.put(event.getClass(), bus.post(event));
        return event;
    }

    // Reads the config file, corrects it as NeoForge does (numbers clamped into range, enum names read ignoring case, bad list
    // entries dropped, missing keys and wrong types back to the default) and writes it back.
    public static void loadConfig(ModConfigSpec spec, Path file) throws IOException {
        Config.setInsertionOrderPreserved(true);
        CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        spec.acceptConfig(config);
        Files.createDirectories(file.toAbsolutePath().getParent());
        new TomlWriter().write(config, file, WritingMode.REPLACE);
    }

    // Forces every mixin target to load, then fails the start if any mixin of the side did not apply.
    private static List<String> checkMixins() throws IOException {
        if (MixinAgent.transformer == null) throw new IllegalStateException("No mixins applied: start the JVM with -javaagent:target/newwind-1.0.0-agent.jar");
        MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
        // In the game each mixin applies only when its target class first loads; here all are
        // pushed through before the mod is constructed, so failures surface at startup.
        MixinAgent.transformer.audit(env);
        List<String> applied = new ArrayList<>(), missing = new ArrayList<>();
        for (String name : MixinAgent.CONFIGS) try (Reader in = new InputStreamReader(ModLoader.class.getClassLoader().getResourceAsStream(name))) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            for (String group : List.of("mixins", env.getSide() == MixinEnvironment.Side.SERVER ? "server" : "client"))
                if (json.has(group)) for (JsonElement e : json.getAsJsonArray(group)) {
                    String mixin = json.get("package").getAsString() + "." + e.getAsString();
                    (Mixins.getMixinsForClass(mixin.replace('.', '/')).isEmpty() ? missing : applied).add(mixin);
                }
        }
        if (!missing.isEmpty() || !MixinAgent.FAILURES.isEmpty())
            throw new IllegalStateException("Mixins not applied: " + missing, MixinAgent.FAILURES.isEmpty() ? null : MixinAgent.FAILURES.get(0));
        return applied;
    }

    // The classes next to META-INF/neoforge.mods.toml by annotation (@Mod, @EventBusSubscriber, @EmiEntrypoint), found with ASM.
    private static Map<String, List<Class<?>>> scan(URI toml, ClassLoader cl) throws Exception {
        if (toml.getScheme().equals("jar")) try { FileSystems.newFileSystem(toml, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
        Map<String, List<String>> found = new TreeMap<>();
        try (Stream<Path> files = Files.walk(Path.of(toml).getParent().getParent())) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        found.computeIfAbsent(desc, k -> new ArrayList<>()).add(reader.getClassName().replace('/', '.'));
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        Map<String, List<Class<?>>> classes = new HashMap<>();
        for (Class<?> a : List.of(Mod.class, EventBusSubscriber.class, EmiEntrypoint.class))
            for (String name : found.getOrDefault(org.objectweb.asm.Type.getDescriptor(a), List.of()))
                classes.computeIfAbsent(a.getSimpleName(), k -> new ArrayList<>()).add(Class.forName(name, false, cl));
        return classes;
    }

    public static void main(String[] args) {
        String side = args.length > 0 ? args[0] : "client";
        if (!List.of("client", "server", "data").contains(side)) throw new IllegalArgumentException("side must be client, server or data: " + side);
        Result r = boot(side.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, side.equals("data"));
        System.out.println("== newwind started on the " + side + " side");
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(r.container.getModId())).toList();
            if (!ids.isEmpty()) System.out.println("Registry " + registry.key().location() + " (" + ids.size() + "): " + ids);
        }
        r.subscribers.forEach((bus, list) -> System.out.println("Subscribers on the " + bus + " bus (" + list.size() + "): " + list.stream().map(Class::getSimpleName).toList()));
        System.out.println("Mixins applied (" + r.mixins.size() + "): " + r.mixins.stream().map(m -> m.substring(m.lastIndexOf('.') + 1)).toList());
        if (r.data) {
            System.out.println("Data files written under src/generated/resources: " + r.dataFiles.size());
            return;
        }
        System.out.println("Brewing mixes (" + r.brewing.potionMixes().size() + "):");
        r.brewing.potionMixes().forEach(m -> System.out.println("  " + m.from().getRegisteredName() + " + "
                + Arrays.stream(m.ingredient().getItems()).map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).toList() + " -> " + m.to().getRegisteredName()));
        r.tabs.forEach((tab, items) -> { if (!items.isEmpty()) System.out.println("Creative tab " + tab + " (" + items.size() + "): "
                + items.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).toList()); });
        if (r.dist.isClient()) System.out.println("EMI recipes (" + r.emiRecipes.size() + "):");
        r.emiRecipes.forEach(e -> System.out.println("  " + e.getId() + " (" + e.getClass().getSimpleName() + ")"));
    }
}
