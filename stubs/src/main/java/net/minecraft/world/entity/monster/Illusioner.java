// Stand-in for Minecraft's Illusioner (the illusioner mob), for the newwind mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Illusioner extends SpellcasterIllager {
    public Illusioner(EntityType<? extends Illusioner> type, Level level) { super(type, level); }
}
