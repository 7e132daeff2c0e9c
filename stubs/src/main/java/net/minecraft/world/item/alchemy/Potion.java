// Stand-in for Minecraft's Potion (effects of a potion), for the newwind mod.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this.effects = List.of(effects); }
    public Potion(String name, MobEffectInstance... effects) { this(effects); }

    public List<MobEffectInstance> getEffects() { return effects; }
}
