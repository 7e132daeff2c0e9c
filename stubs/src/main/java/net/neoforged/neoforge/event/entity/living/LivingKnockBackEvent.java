// Stand-in for NeoForge's LivingKnockBackEvent (an entity about to be knocked back), for the newwind mod.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingKnockBackEvent extends LivingEvent implements ICancellableEvent {
    private final float strength;

    public LivingKnockBackEvent(LivingEntity target, float strength) { super(target); this.strength = strength; }
    public float getStrength() { return strength; }
}
