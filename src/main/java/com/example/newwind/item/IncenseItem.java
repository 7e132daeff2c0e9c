package com.example.newwind.item;

import com.example.newwind.registry.ModEffects;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Incense is held and burnt for BURN_TICKS; the client's newwind:burning_progress property shows
 * how far. Once burnt it is used up and puts incense panic on every undead within PANIC_RADIUS,
 * which makes them flee players (IncenseEventHandler). Letting go early burns nothing.
 */
public class IncenseItem extends Item {
    private static final int BURN_TICKS = 60;
    private static final double PANIC_RADIUS = 16.0;
    /**
     * 600 ticks is 30 seconds.
     */
    private static final int PANIC_TICKS = 600;

    public IncenseItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return BURN_TICKS;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            for (LivingEntity undead : level.getEntitiesOfClass(LivingEntity.class,
                    entity.getBoundingBox().inflate(PANIC_RADIUS), e -> e.getType().is(EntityTypeTags.UNDEAD))) {
                undead.addEffect(new MobEffectInstance(ModEffects.INCENSE_PANIC, PANIC_TICKS));
            }
            // Creative players keep their incense.
            stack.consume(1, entity);
        }
        return stack;
    }
}
