// Stand-in for Minecraft's SoundEvents (the vanilla sounds), for the newwind mod.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only a few vanilla sounds are defined here, while vanilla SoundEvents has many more, so any
 * other sound field does not exist in this stub.
 */
public class SoundEvents {
    public static final SoundEvent ANVIL_USE = register("block.anvil.use");
    public static final SoundEvent BOTTLE_EMPTY = register("item.bottle.empty");
    public static final SoundEvent BOTTLE_FILL = register("item.bottle.fill");
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
    public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
    public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = register("entity.fishing_bobber.retrieve");
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
    public static final SoundEvent GENERIC_EXTINGUISH_FIRE = register("entity.generic.extinguish_fire");
    public static final SoundEvent LAVA_EXTINGUISH = register("block.lava.extinguish");
    public static final SoundEvent MUD_PLACE = register("block.mud.place");
    public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");
    public static final Holder.Reference<SoundEvent> RAID_HORN = holder("event.raid.horn");
    public static final SoundEvent RAVAGER_ROAR = register("entity.ravager.roar");
    public static final SoundEvent SAND_BREAK = register("block.sand.break");
    public static final SoundEvent SLIME_BLOCK_PLACE = register("block.slime_block.place");
    public static final SoundEvent SLIME_BLOCK_STEP = register("block.slime_block.step");
    public static final SoundEvent WANDERING_TRADER_DRINK_POTION = register("entity.wandering_trader.drink_potion");
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = register("entity.zombie_villager.cure");

    private static SoundEvent register(String name) { return holder(name).value(); }
    private static Holder.Reference<SoundEvent> holder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
