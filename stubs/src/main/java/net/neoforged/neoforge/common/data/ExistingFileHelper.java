// Stand-in for NeoForge's ExistingFileHelper (datagen file checks; none here), for the newwind mod.
package net.neoforged.neoforge.common.data;

import java.io.File;
import java.nio.file.Path;
import java.util.*;

public class ExistingFileHelper {
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable, String assetIndex, File assetsDir) {}
}
