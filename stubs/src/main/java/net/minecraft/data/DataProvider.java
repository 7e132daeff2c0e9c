// Stand-in for Minecraft's DataProvider (a datagen step), for the newwind mod.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.*;
import java.io.*;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /**
     * Writes synchronously, keys unsorted, unlike Minecraft, which sorts keys and writes
     * asynchronously.
     */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        byte[] bytes = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return CompletableFuture.completedFuture(null);
    }
}
