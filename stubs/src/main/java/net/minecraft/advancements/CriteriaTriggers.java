// Stand-in for Minecraft's CriteriaTriggers (the vanilla advancement triggers), for the newwind mod.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.SummonedEntityTrigger;

public class CriteriaTriggers {
    public static final SummonedEntityTrigger SUMMONED_ENTITY = new SummonedEntityTrigger();
}
