// Stand-in for Minecraft's Raid (a village raid with its waves), for the newwind mod.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class Raid {
    private final BlockPos center;
    private int groupsSpawned;

    public Raid(int id, ServerLevel level, BlockPos center) { this.center = center; }
    public BlockPos getCenter() { return center; }
    public int getGroupsSpawned() { return groupsSpawned; }
    public void setGroupsSpawned(int groups) { groupsSpawned = groups; }
    public boolean isActive() { return true; }
}
