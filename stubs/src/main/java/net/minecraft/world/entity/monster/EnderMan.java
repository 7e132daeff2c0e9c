// Stand-in for Minecraft's EnderMan (the ender man mob), for the newwind mod.
package net.minecraft.world.entity.monster;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    private UUID persistentAngerTarget;
    /**
     * Never counted down here; Minecraft lowers remaining anger over time.
     */
    private int remainingPersistentAngerTime;

    public UUID getPersistentAngerTarget() { return persistentAngerTarget; }
    public void setPersistentAngerTarget(UUID target) { persistentAngerTarget = target; }
    public int getRemainingPersistentAngerTime() { return remainingPersistentAngerTime; }
    public void setRemainingPersistentAngerTime(int time) { remainingPersistentAngerTime = time; }
}
