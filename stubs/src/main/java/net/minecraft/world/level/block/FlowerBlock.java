// Stand-in for Minecraft's FlowerBlock (a flower with a suspicious stew effect), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends BushBlock {
    public final Holder<MobEffect> effect;
    public final float seconds;

    public FlowerBlock(Holder<MobEffect> effect, float seconds, Properties properties) { super(properties); this.effect = effect; this.seconds = seconds; }
    @Override protected MapCodec<? extends FlowerBlock> codec() { return null; }
}
