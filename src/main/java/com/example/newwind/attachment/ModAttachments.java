/*
 * Registers the mod's per-entity attachment types through one deferred register under the
 * "newwind" namespace. Each public field is a supplier that resolves to its type only after the
 * register has been added to the mod event bus and registration has run. Every entry goes through
 * the private helper, which uses the codec argument to decide whether the type is written to disk.
 * The default supplier is what a holder reads before anything has been set on it.
 */
package com.example.newwind.attachment;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data the mod keeps on entities. Entries with a codec are saved with the entity; the others reset
 * to their default when it is reloaded.
 */
public class ModAttachments {
    /**
     * The namespace prefixes every name below, so the first entry gets the id
     * "newwind:illager_cooldowns".
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "newwind");

    // --- Counters and cooldowns (ticks) ---
    public static final Supplier<AttachmentType<Integer>> ILLAGER_COOLDOWNS = register("illager_cooldowns", () -> 0, Codec.INT);
    /**
     * With no codec this count is not saved, so a count in progress starts again from 0 after a
     * reload, while the cooldown above it keeps its value.
     */
    public static final Supplier<AttachmentType<Integer>> VINDICATOR_BUFF_TICKS = register("vindicator_buff_ticks", () -> 0, null);
    public static final Supplier<AttachmentType<Integer>> RAID_CAPTAIN_HORN_COOLDOWN = register("raid_captain_horn_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> SLEEP_EXPOSED_TIMER = register("sleep_exposed_timer", () -> 0, null);
    public static final Supplier<AttachmentType<Integer>> PIGLIN_SWAP_COOLDOWN = register("piglin_swap_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> SKELETON_SWAP_COOLDOWN = register("skeleton_swap_cooldown", () -> 0, Codec.INT);
    /**
     * Saved with Codec.INT, so a value of 40 written before a save reads back as 40 after loading.
     */
    public static final Supplier<AttachmentType<Integer>> DAMAGE_COOLDOWN = register("damage_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> REGEN_PROGRESS = register("regen_progress", () -> 0, null);
    public static final Supplier<AttachmentType<Integer>> STASIS_TIMER = register("stasis_timer", () -> 0, null);
    public static final Supplier<AttachmentType<Integer>> PIGLIN_STASIS_COUNT = register("piglin_stasis_count", () -> 0, null);
    public static final Supplier<AttachmentType<Integer>> ZOMBIE_REGEN_COOLDOWN = register("zombie_regen_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> EVOKER_TELEPORT_COOLDOWN = register("evoker_teleport_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> EVOKER_ENCHANT_COOLDOWN = register("evoker_enchant_cooldown", () -> 0, Codec.INT);
    public static final Supplier<AttachmentType<Integer>> MEAT_CONVERSION_TIMER = register("meat_conversion_timer", () -> 0, null);

    // --- Flags ---
    public static final Supplier<AttachmentType<Boolean>> PILLAGER_RETREAT_ACTIVE = register("pillager_retreat_active", () -> false, null);
    /**
     * Saved, so an infected entity is still infected after a reload. The unsaved flags around it
     * fall back to false.
     */
    public static final Supplier<AttachmentType<Boolean>> IS_INFECTED = register("is_infected", () -> false, Codec.BOOL);
    public static final Supplier<AttachmentType<Boolean>> HAS_USED_STASIS = register("has_used_stasis", () -> false, Codec.BOOL);
    public static final Supplier<AttachmentType<Boolean>> PIGLIN_ANTI_UNDEAD = register("piglin_anti_undead", () -> false, Codec.BOOL);
    public static final Supplier<AttachmentType<Boolean>> RESTOCK_BLOCKED = register("restock_blocked", () -> false, null);
    public static final Supplier<AttachmentType<Boolean>> CLERIC_HEALING_READY = register("cleric_healing_ready", () -> false, null);
    public static final Supplier<AttachmentType<Boolean>> VILLAGER_HAS_EATEN = register("villager_has_eaten", () -> false, null);
    public static final Supplier<AttachmentType<Boolean>> SILVER_INFUSED = register("silver_infused", () -> false, Codec.BOOL);
    public static final Supplier<AttachmentType<Boolean>> RAVAGER_ENRAGED = register("ravager_enraged", () -> false, null);

    // --- Other values ---
    // UUID string of the entity a pillager retreats from, or "" for none
    public static final Supplier<AttachmentType<String>> PILLAGER_RETREAT_ATTACKER = register("pillager_retreat_attacker", () -> "", null);
    /**
     * Unsaved, so after a reload this reads as ItemStack.EMPTY and any weapon held here is no
     * longer known.
     */
    public static final Supplier<AttachmentType<ItemStack>> SECONDARY_WEAPON = register("secondary_weapon", () -> ItemStack.EMPTY, null);
    /**
     * The default is produced from a method reference, the same way the other entries use lambdas.
     * The cached position is not saved, so a reload brings back Optional.empty().
     */
    public static final Supplier<AttachmentType<Optional<GlobalPos>>> FISHING_SPOT_CACHE = register("fishing_spot_cache", Optional::empty, null);

    // A null codec leaves the attachment unsaved
    private static <T> Supplier<AttachmentType<T>> register(String name, Supplier<T> defaultValue, Codec<T> codec) {
        // The lambda runs when the register creates the type, and the codec check happens there,
        // once for each type. The shared type parameter T makes an Integer attachment accept only
        // a Codec<Integer>.
        return ATTACHMENT_TYPES.register(name, () -> codec == null
                ? AttachmentType.builder(defaultValue).build()
                : AttachmentType.builder(defaultValue).serialize(codec).build());
    }
}
