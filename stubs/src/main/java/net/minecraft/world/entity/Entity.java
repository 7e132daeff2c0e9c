// Stand-in for Minecraft's Entity (anything that lives in a level), for the newwind mod.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    private static final java.util.concurrent.atomic.AtomicInteger ENTITY_COUNTER = new java.util.concurrent.atomic.AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private int remainingFireTicks, ticksFrozen;
    private RemovalReason removalReason;
    public int tickCount;
    public float fallDistance;
    public boolean hurtMarked;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }
    public UUID getUUID() { return uuid; }
    public int getId() { return id; }
    /**
     * Only advances tickCount and burns down fire ticks, while vanilla's tick also moves the
     * entity and applies fire and other world effects.
     */
    public void tick() { tickCount++; if (remainingFireTicks > 0) remainingFireTicks--; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double scale) { return y + getBbHeight() * scale; }
    public double getEyeY() { return y + getBbHeight() * 0.85; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 getLookAngle() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public void clearFire() { remainingFireTicks = 0; }
    public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
    /**
     * Always false, while vanilla reports whether the entity is touching lava.
     */
    public boolean isInLava() { return false; }
    /**
     * Plays nothing, while vanilla plays the sound at the entity for nearby players unless the
     * entity is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    public enum RemovalReason { KILLED, DISCARDED }
}
