/*
 * Harmful mob effect with a grey tint and no per-tick behavior of its own.
 */
package com.example.newwind.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class IncensePanicEffect extends MobEffect {
    public IncensePanicEffect() {
        // 设为有害效果，颜色设定为灰白色 (0x888888)
        super(MobEffectCategory.HARMFUL, 0x888888);
    }
}
