// Stand-in for Minecraft's Level (a world: blocks, block entities, entities, time, light), for the newwind mod.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Holds blocks, block entities, entities and light overrides in plain maps and lists, and only
 * records sounds, particles and level events in log.
 */
public class Level extends AttachmentHolder implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Integer> skyLight = new HashMap<>(), blockLight = new HashMap<>();
    public final List<Object> log = new ArrayList<>();
    public final GameRules gameRules = new GameRules();
    public ResourceKey<Level> dimension = OVERWORLD;
    public Difficulty difficulty = Difficulty.NORMAL;
    public long gameTime, dayTime;
    public boolean raining;
    public Biome biome = new Biome(0.8F);
    public MinecraftServer server;

    public Level() { this(true); }
    protected Level(boolean clientSide) { isClientSide = clientSide; }
    private static ResourceKey<Level> key(String id) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(id)); }

    public boolean isClientSide() { return isClientSide; }
    public BlockState getBlockState(BlockPos p) { return blocks.getOrDefault(p, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos p) { return blockEntities.get(p); }
    public void removeBlockEntity(BlockPos p) { BlockEntity be = blockEntities.remove(p); if (be != null) be.setRemoved(); }
    public boolean setBlockAndUpdate(BlockPos p, BlockState s) { return setBlock(p, s, 3); }
    public boolean setBlock(BlockPos p, BlockState s, int flags) {
        BlockState old = getBlockState(p);
        if (old == s) return false;
        p = p.immutable();
        if (s.isAir()) blocks.remove(p); else blocks.put(p, s);
        if (!isClientSide) old.onRemove(this, p, s, false);
        BlockEntity be = getBlockEntity(p);
        if (be != null) be.setBlockState(s);
        else if (s.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(p, s)) != null) { be.setLevel(this); blockEntities.put(p, be); }
        if (!isClientSide) s.onPlace(this, p, old, false);
        // Only shape updates run; Minecraft also sends neighbor block updates when the flags ask,
        // and limits recursion.
        for (Direction d : Direction.values()) {
            BlockPos np = p.relative(d);
            BlockState ns = getBlockState(np);
            BlockState u = (flags & 16) == 0 ? ns.updateShape(d.getOpposite(), s, this, np, p) : ns;
            if (u != ns) setBlock(np, u, flags & ~33);
        }
        return true;
    }
    public boolean removeBlock(BlockPos p, boolean moved) { return setBlock(p, getFluidState(p).createLegacyBlock(), 3); }
    /**
     * The drop flag is ignored, the event data is 0 rather than the block's id, and air is not
     * skipped as in Minecraft.
     */
    public boolean destroyBlock(BlockPos p, boolean drop) { levelEvent(2001, p, 0); return removeBlock(p, false); }
    public RandomSource getRandom() { return random; }
    /**
     * Does nothing, so no scheduled tick ever runs.
     */
    public void scheduleTick(BlockPos p, Block b, int delay) {}
    public void playSound(Player pl, BlockPos p, SoundEvent s, SoundSource src, float v, float pitch) { log.add(s); }
    public void playSound(Player pl, double x, double y, double z, SoundEvent s, SoundSource src, float v, float pitch) { log.add(s); }
    public void addParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) { log.add(o); }
    public void levelEvent(int type, BlockPos p, int data) { log.add(type); }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * Inhabited time is 0 and moon brightness fixed at 0.25; Minecraft reads both from the chunk
     * and moon.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos p) { return new DifficultyInstance(difficulty, dayTime, 0L, 0.25F); }
    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    public DamageSources damageSources() { return new DamageSources(registryAccess()); }
    public GameRules getGameRules() { return gameRules; }
    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return new DimensionType(dimension == OVERWORLD, dimension != OVERWORLD); }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public int getMoonPhase() { return (int) (dayTime / 24000L % 8L); }
    /**
     * Steps between 0 and 11 by time alone; Minecraft varies it smoothly with the sun, rain and
     * thunder.
     */
    public int getSkyDarken() { long t = dayTime % 24000L; return t >= 13000 && t < 23000 ? 11 : 0; }
    public boolean isDay() { return !dimensionType().hasFixedTime() && getSkyDarken() < 4; }
    /**
     * Rain here ignores the biome, so snowy or dry biomes still count; Minecraft checks biome
     * precipitation.
     */
    public boolean isRainingAt(BlockPos p) { return raining && canSeeSky(p); }
    public boolean isWaterAt(BlockPos p) { return getFluidState(p).is(FluidTags.WATER); }
    public Holder<Biome> getBiome(BlockPos p) { return Holder.direct(biome); }
    public int getHeight(Heightmap.Types type, int x, int z) {
        int h = -64;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == x && p.getZ() == z && p.getY() >= h && type.isOpaque().test(e.getValue())) h = p.getY() + 1;
        }
        return h;
    }
    public boolean canSeeSky(BlockPos p) { return p.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, p.getX(), p.getZ()); }
    public int getBrightness(LightLayer layer, BlockPos p) {
        Integer v = (layer == LightLayer.SKY ? skyLight : blockLight).get(p);
        return v != null ? v : layer == LightLayer.BLOCK ? getBlockState(p).getLightEmission() : dimensionType().hasSkyLight() && (canSeeSky(p) || !getBlockState(p).isSolidRender(this, p) && canSeeSky(p.above())) ? 15 : 0;
    }
    public int getMaxLocalRawBrightness(BlockPos p) { return Math.max(getBrightness(LightLayer.SKY, p) - getSkyDarken(), getBrightness(LightLayer.BLOCK, p)); }
    public boolean addFreshEntity(Entity e) { return !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this)).isCanceled() && entities.add(e); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> c, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(e -> c.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area)).map(c::cast).filter(filter).collect(Collectors.toList());
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> c, AABB area) { return getEntitiesOfClass(c, area, e -> true); }
    public List<Player> players() { return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).collect(Collectors.toList()); }
    /**
     * The boolean is ignored, so creative and spectator players are never filtered out as in
     * Minecraft.
     */
    public Player getNearestPlayer(double x, double y, double z, double dist, boolean creativePlayers) {
        return players().stream().filter(p -> dist < 0 || p.distanceToSqr(x, y, z) < dist * dist).min(Comparator.comparingDouble(p -> p.distanceToSqr(x, y, z))).orElse(null);
    }
}
