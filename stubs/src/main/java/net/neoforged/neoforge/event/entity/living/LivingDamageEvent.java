// Stand-in for NeoForge's LivingDamageEvent (damage about to be / just applied), for the newwind mod.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    protected float damage;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source, float damage) {
        super(entity);
        this.source = source;
        this.damage = damage;
    }
    public DamageSource getSource() { return source; }
    public float getNewDamage() { return damage; }

    public static class Pre extends LivingDamageEvent {
        public Pre(LivingEntity entity, DamageSource source, float damage) { super(entity, source, damage); }
        /**
         * Sets only this event's copy; NeoForge writes into the shared DamageContainer that later
         * damage steps read.
         */
        public void setNewDamage(float damage) { this.damage = damage; }
    }

    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageSource source, float damage) { super(entity, source, damage); }
    }
}
