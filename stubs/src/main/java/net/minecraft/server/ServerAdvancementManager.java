// Stand-in for Minecraft's ServerAdvancementManager (advancements read from data/<ns>/advancement/*.json), for the newwind mod.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new HashMap<>();

    /**
     * Reads one file from the classpath on first request and caches the result, misses included;
     * vanilla loads every advancement from the data packs on reload.
     */
    public AdvancementHolder get(ResourceLocation id) { return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null); }

    private static Optional<AdvancementHolder> load(ResourceLocation id) {
        URL url = ServerAdvancementManager.class.getClassLoader().getResource("data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json");
        if (url == null) return Optional.empty();
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
            List<List<String>> requirements = new ArrayList<>();
            if (json.has("requirements")) {
                for (JsonElement group : json.getAsJsonArray("requirements")) requirements.add(group.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
            } else {
                json.getAsJsonObject("criteria").keySet().forEach(c -> requirements.add(List.of(c)));
            }
            // Keeps only the id and requirements; display, rewards and criterion triggers are
            // dropped.
            return Optional.of(new AdvancementHolder(id, requirements));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
