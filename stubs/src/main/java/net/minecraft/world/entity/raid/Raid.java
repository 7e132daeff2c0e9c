// Stand-in for Minecraft's Raid (a village raid with its waves), for the newwind mod.
package net.minecraft.world.entity.raid;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;

public class Raid {
    private final ServerLevel level;
    private final BlockPos center;
    private final Map<Integer, Set<Raider>> groupRaiderMap = new HashMap<>();
    private int groupsSpawned;

    public Raid(int id, ServerLevel level, BlockPos center) { this.level = level; this.center = center; }
    public BlockPos getCenter() { return center; }
    public int getGroupsSpawned() { return groupsSpawned; }
    public void setGroupsSpawned(int groups) { groupsSpawned = groups; }
    public boolean isActive() { return true; }

    // A raider joins a wave; a new one (not recruited, with a position) is set up as a spawn and added to the level.
    public void joinRaid(int wave, Raider raider, BlockPos pos, boolean isRecruited) {
        if (!groupRaiderMap.computeIfAbsent(wave, w -> new HashSet<>()).add(raider)) return;
        raider.setCurrentRaid(this);
        if (!isRecruited && pos != null) {
            raider.setPos(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
            raider.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
            level.addFreshEntity(raider);
        }
    }
    // The raid's waves end only when this reaches zero.
    public int getTotalRaidersAlive() { return (int) groupRaiderMap.values().stream().flatMap(Set::stream).filter(Raider::isAlive).count(); }
}
