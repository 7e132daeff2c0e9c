// Stand-in for Minecraft's LivingEntity (an entity with health, effects, equipment and item use), for the newwind mod.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Keeps health, effects, equipment, attributes and item use as plain fields and maps. The game
 * syncs health to clients through entity data, and it runs armour, invulnerability-tick,
 * absorption and damage-event checks that this stub skips.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected Brain<?> brain;
    private float health;
    protected boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private DamageSource lastDamageSource;
    protected ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private BlockPos sleepingPos;
    public float yBodyRot, yHeadRot;
    public boolean swinging;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
        brain = makeBrain();
    }

    protected Brain<?> makeBrain() { return new Brain<>(); }
    public Brain<?> getBrain() { return brain; }

    @Override public void tick() {
        super.tick();
        effects.values().removeIf(e -> !e.tick(this));
        updatingUsingItem();
    }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0.0F, Math.min(h, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    protected void setMaxHealth(double max) { getAttribute(Attributes.MAX_HEALTH).setBaseValue(max); health = (float) max; }
    /**
     * Heals by the original amount even if a LivingHealEvent handler changes it, whereas the game
     * heals by the event's amount.
     */
    public void heal(float amount) { if (health > 0.0F && !net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingHealEvent(this, amount)).isCanceled()) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
    /**
     * Takes the raw amount straight off health, and die() only sets the dead flag, with none of
     * the game's drops or death event.
     */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying()) return false;
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity attacker) { setLastHurtByMob(attacker); attacker.setLastHurtMob(this); }
        setHealth(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }
    public void die(DamageSource source) { dead = true; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }
    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }
    public void setLastHurtMob(Entity e) { lastHurtMobTimestamp = tickCount; }

    /**
     * Creates any attribute on first use with its default value. In the game an entity has only
     * the attributes it was built with, and getAttributeValue throws for any other.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.getEffect().value());
        if (old != null && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() >= e.getDuration())) return false;
        effects.put(e.getEffect().value(), e);
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return effect != null && effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effect == null ? null : effects.get(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect.value()) != null; }
    public boolean removeAllEffects() { boolean any = !effects.isEmpty(); effects.clear(); return any; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public void swing(InteractionHand hand) { swinging = true; swingingArm = hand; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) { useItem = stack; useItemRemaining = stack.getUseDuration(this); usedHand = hand; }
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    protected void updatingUsingItem() {
        if (isUsingItem() && --useItemRemaining <= 0 && !level().isClientSide()) completeUsingItem();
    }
    public void completeUsingItem() {
        if (!isUsingItem()) return;
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }
    public boolean isSleeping() { return sleepingPos != null; }
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public void stopSleeping() { sleepingPos = null; }
}
