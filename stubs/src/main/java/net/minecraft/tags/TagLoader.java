// Stand-in for Minecraft's TagLoader (fills registry tags from data/<ns>/tags/<registry>/*.json on the class path), for the newwind mod.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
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
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TagLoader {
    // Reads tag files from every data folder on the class path, not from data packs through a
    // resource manager as vanilla does.
    public static void loadAll() {
        Map<TagKey, List<JsonObject>> files = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                Path root;
                if ("jar".equals(uri.getScheme())) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException open) { }
                    root = FileSystems.getFileSystem(uri).getPath("/data");
                } else root = Path.of(uri);
                try (Stream<Path> walk = Files.walk(root)) {
                    for (Path p : walk.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        TagKey tag = tagOf(root.relativize(p).toString().replace('\\', '/'));
                        if (tag != null) try (Reader r = Files.newBufferedReader(p)) {
                            files.computeIfAbsent(tag, t -> new ArrayList<>()).add(JsonParser.parseReader(r).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read tags", e);
        }
        Map<TagKey, Set<Object>> done = new HashMap<>();
        for (TagKey tag : files.keySet()) resolve(tag, files, done, new LinkedHashSet<>());
        done.forEach((tag, values) -> BuiltInRegistries.registry(tag.registry()).bindTag(tag, values));
    }

    // "<ns>/tags/<registry path>/<tag path>.json" -> the tag
    private static TagKey tagOf(String rel) {
        String[] parts = rel.split("/", 3);
        if (parts.length < 3 || !parts[1].equals("tags")) return null;
        for (Registry<?> r : BuiltInRegistries.REGISTRY) {
            String dir = r.key().location().getPath() + "/";
            if (parts[2].startsWith(dir)) return TagKey.create(r.key(), ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].substring(dir.length(), parts[2].length() - 5)));
        }
        return null;
    }

    private static Set<Object> resolve(TagKey tag, Map<TagKey, List<JsonObject>> files, Map<TagKey, Set<Object>> done, Set<TagKey> visiting) {
        if (done.containsKey(tag)) return done.get(tag);
        Registry registry = BuiltInRegistries.registry(tag.registry());
        // Starts from values already put in the tag by code, such as the damage types, which
        // vanilla's loader never does; a file with replace set clears those as well.
        Set<Object> values = new LinkedHashSet<>(registry.tagValues(tag));
        if (!files.containsKey(tag)) return values;
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle through " + tag);
        List<String> missing = new ArrayList<>();
        for (JsonObject file : files.get(tag)) {
            if (file.has("replace") && file.get("replace").getAsBoolean()) values.clear();
            for (JsonElement e : file.getAsJsonArray("values")) {
                boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean();
                String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                ResourceLocation rl = ResourceLocation.parse(id.replace("#", ""));
                // the stand-in holds only part of vanilla, so an unknown minecraft: id is skipped rather than failing the tag
                required &= !rl.getNamespace().equals("minecraft");
                if (id.startsWith("#")) {
                    TagKey ref = TagKey.create(tag.registry(), rl);
                    if (files.containsKey(ref) || !registry.tagValues(ref).isEmpty()) values.addAll(resolve(ref, files, done, visiting));
                    else if (required) missing.add(id);
                } else {
                    Object value = registry.getOptional(rl).orElse(null);
                    if (value != null) values.add(value);
                    else if (required) missing.add(id);
                }
            }
        }
        // A tag with missing required references is still bound here, as an empty tag, while
        // vanilla does not load such a tag at all.
        if (!missing.isEmpty()) {
            System.err.println("Couldn't load tag " + tag.location() + " as it is missing following references: " + missing);
            values.clear();
        }
        done.put(tag, values);
        return values;
    }
}
