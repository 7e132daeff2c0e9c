// Stand-in for Minecraft's SummonedEntityTrigger (fires when a player builds a mob such as a golem), for the newwind mod.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SummonedEntityTrigger {
    public final List<Entity> summoned = new ArrayList<>();
    public void trigger(ServerPlayer player, Entity entity) { summoned.add(entity); }
}
