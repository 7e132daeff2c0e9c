// Stand-in for Minecraft's Mob (an entity with goals, navigation and a target), for the newwind mod.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.*;

/**
 * Runs goals on the server only, and nothing here ticks the navigation, look control or sensing,
 * which the game's mob updates in its AI step.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    protected final LookControl lookControl;
    private final Sensing sensing = new Sensing();
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this, level);
        lookControl = new LookControl(this);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    protected void registerGoals() {}
    protected void customServerAiStep() {}
    @Override public void tick() {
        super.tick();
        if (level().isClientSide() || !isAlive()) return;
        // As the game does, the selectors run in full every other tick, and only the goals that
        // need every tick run in between.
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) { targetSelector.tickRunningGoals(false); goalSelector.tickRunningGoals(false); }
        else { targetSelector.tick(); goalSelector.tick(); }
        customServerAiStep();
    }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public Sensing getSensing() { return sensing; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) {
        var e = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent(this, target, net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent.LivingTargetType.MOB_TARGET));
        if (!e.isCanceled()) this.target = e.getNewAboutToBeSetTarget();
    }
    public boolean isAggressive() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    /**
     * Drop chances and loot pickup are ignored here, and finalizeSpawn hands back the group data
     * with no difficulty-based setup.
     */
    public void setDropChance(EquipmentSlot slot, float chance) {}
    public void setCanPickUpLoot(boolean can) {}
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData data) { return data; }
    public boolean isWithinMeleeAttackRange(LivingEntity e) { double w = getBbWidth() * 2.0; return distanceToSqr(e) <= w * w + e.getBbWidth(); }
    public boolean doHurtTarget(Entity e) { return e.hurt(level().damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
}
