// Stand-in for Minecraft's ServerLevel (the server's level, which runs block ticks), for the newwind mod.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final PoiManager poiManager = new PoiManager();

    public ServerLevel() { super(false); server = new MinecraftServer(); server.overworld = this; }
    @Override public ServerLevel getLevel() { return this; }
    public PoiManager getPoiManager() { return poiManager; }
    public void setDayTime(long t) { dayTime = t; }
    public void addFreshEntityWithPassengers(Entity e) { addFreshEntity(e); }
    public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
    public <T extends ParticleOptions> int sendParticles(T o, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { log.add(o); return count; }
    /**
     * Each call adds a tick, so one block at one position can tick twice; vanilla ignores a repeat
     * while one is pending.
     */
    @Override public void scheduleTick(BlockPos p, Block b, int delay) { scheduledTicks.add(new ScheduledTick(p.immutable(), b, gameTime + delay)); }
    public void randomTick(BlockPos p) { BlockState s = getBlockState(p); if (s.isRandomlyTicking()) s.randomTick(this, p, random); }
    /**
     * Unlike a vanilla server tick, no random ticks run and entities are not ticked, only purged
     * once removed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            gameTime++;
            dayTime++;
            for (ScheduledTick t : List.copyOf(scheduledTicks)) {
                if (t.due() > gameTime) continue;
                scheduledTicks.remove(t);
                BlockState s = getBlockState(t.pos());
                if (s.is(t.block())) s.tick(this, t.pos(), random);
            }
            for (BlockEntity be : List.copyOf(blockEntities.values())) {
                BlockState s = getBlockState(be.getBlockPos());
                BlockEntityTicker k = s.getBlock() instanceof EntityBlock eb ? eb.getTicker(this, s, (BlockEntityType) be.getType()) : null;
                if (k != null && !be.isRemoved()) k.tick(this, be.getBlockPos(), s, be);
            }
            entities.removeIf(Entity::isRemoved);
        }
    }

    public record ScheduledTick(BlockPos pos, Block block, long due) {}
}
