// Stand-in for Minecraft's BlockPatternBuilder (builds a BlockPattern from aisles of characters), for the newwind mod.
package net.minecraft.world.level.block.state.pattern;

import java.util.*;
import java.util.function.Predicate;

/**
 * Unlike Minecraft, aisle accepts rows of uneven length, and an unmapped character throws
 * NullPointerException rather than IllegalStateException.
 */
public class BlockPatternBuilder {
    private final List<String[]> aisles = new ArrayList<>();
    private final Map<Character, Predicate<BlockInWorld>> lookup = new HashMap<>(Map.of(' ', b -> true));

    public static BlockPatternBuilder start() { return new BlockPatternBuilder(); }
    public BlockPatternBuilder aisle(String... rows) { aisles.add(rows); return this; }
    public BlockPatternBuilder where(char c, Predicate<BlockInWorld> p) { lookup.put(c, p); return this; }
    @SuppressWarnings("unchecked")
    public BlockPattern build() {
        Predicate<BlockInWorld>[][][] p = new Predicate[aisles.size()][aisles.get(0).length][aisles.get(0)[0].length()];
        for (int z = 0; z < p.length; z++) for (int y = 0; y < p[z].length; y++) for (int x = 0; x < p[z][y].length; x++)
            p[z][y][x] = Objects.requireNonNull(lookup.get(aisles.get(z)[y].charAt(x)), "Predicates for character(s) missing");
        return new BlockPattern(p);
    }
}
