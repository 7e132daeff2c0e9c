// Stand-in for Minecraft's DataGenerator (runs datagen providers), for the newwind mod.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) { output = new PackOutput(rootOutputFolder); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /**
     * Writes each file uncached, unlike Minecraft, which skips unchanged ones, and returns their
     * paths.
     */
    public List<Path> run() {
        List<Path> written = new ArrayList<>();
        for (DataProvider provider : providers) provider.run((path, data, hash) -> {
            CachedOutput.NO_CACHE.writeIfNeeded(path, data, hash);
            written.add(path);
        }).join();
        return written;
    }
}
