// Stand-in for Minecraft's PoiManager (the points of interest of a level), for the newwind mod.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new LinkedHashMap<>();

    public void add(BlockPos pos, Holder<PoiType> type) { records.put(pos.immutable(), type); }
    public void remove(BlockPos pos) { records.remove(pos); }
    public Optional<Holder<PoiType>> getType(BlockPos pos) { return Optional.ofNullable(records.get(pos)); }
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> typePredicate, BlockPos pos, int distance, Occupancy occupancy) {
        return findClosest(typePredicate, p -> true, pos, distance, occupancy);
    }
    /**
     * occupancy is ignored, so occupied points count too; Minecraft filters by it.
     */
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate, BlockPos pos, int distance, Occupancy occupancy) {
        return records.entrySet().stream()
                .filter(e -> e.getKey().distSqr(pos) <= (double) distance * distance && typePredicate.test(e.getValue()) && posPredicate.test(e.getKey()))
                .map(Map.Entry::getKey).min(Comparator.comparingDouble(p -> p.distSqr(pos)));
    }

    public enum Occupancy { HAS_SPACE, IS_OCCUPIED, ANY }
}
