package com.example.newwind.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server-side configuration for NewWind.
 *
 * <p>The three configurable areas are:
 * <ol>
 *   <li>Height-based spawning — on/off and which dimensions it applies to.</li>
 *   <li>Stasis mechanic — full, limited, or disabled.</li>
 *   <li>Fluid behaviour — whether Brine can form an infinite source.</li>
 * </ol>
 */
public final class NewWindConfig {

    // -----------------------------------------------------------------------
    // Enums
    // -----------------------------------------------------------------------

    /**
     * Controls whether height-based spawning rules are applied, and to which
     * dimensions.
     */
    public enum SpawnMode {
        /** Rules apply in every dimension listed in the dimension list. */
        ENABLED,
        /** Same as ENABLED; the dimension list does the restricting. */
        PARTIAL,
        /** All spawn modifications are inactive. */
        DISABLED
    }

    /**
     * Controls the behaviour of the silver-arrow stasis mechanic.
     */
    public enum StasisMode {
        /**
         * Unlimited stasis — every fatal hit triggers the frozen state for
         * {@link #STASIS_DURATION_TICKS} ticks.
         */
        FULL,
        /**
         * One stasis per mob — the first lethal hit triggers stasis; subsequent
         * lethal hits kill the mob normally (HAS_USED_STASIS attachment).
         */
        LIMITED,
        /** Stasis is disabled; mobs die immediately. */
        DISABLED
    }

    // -----------------------------------------------------------------------
    // Spec & values
    // -----------------------------------------------------------------------

    /** The built spec. */
    public static final ModConfigSpec SERVER_SPEC;

    /**
     * Controls whether height-based spawn rules are applied.
     * When {@code DISABLED}, all spawn modifications are inactive.
     */
    public static final ModConfigSpec.EnumValue<SpawnMode> HEIGHT_SPAWN_MODE;

    /**
     * List of dimension {@link net.minecraft.resources.ResourceLocation} strings
     * (e.g. {@code "minecraft:overworld"}) in which height-based spawn rules apply.
     *
     * <p>Defaults to just the Overworld.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HEIGHT_SPAWN_DIMENSIONS;

    /**
     * Stasis behaviour.
     * {@code FULL} = unlimited.
     * {@code LIMITED} = once per mob, tracked via the HAS_USED_STASIS attachment.
     * {@code DISABLED} = stasis never triggers; mobs die immediately.
     */
    public static final ModConfigSpec.EnumValue<StasisMode> STASIS_MODE;

    /**
     * Duration of the stasis effect in ticks.
     * Default is 100 (5 seconds).
     */
    public static final ModConfigSpec.IntValue STASIS_DURATION_TICKS;

    /**
     * Whether Brine can form infinite source blocks like water.
     */
    public static final ModConfigSpec.BooleanValue INFINITE_BRINE;

    // -----------------------------------------------------------------------
    // Build the spec
    // -----------------------------------------------------------------------

    static {
        // Every push below is paired with a pop, so each setting lands in its own TOML section.
        // That is why the key "mode" can appear in two sections without clashing.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // ---- Height-Based Spawning -------------------------------------------
        b.comment(
            "=== Height-Based Spawning ===",
            "Restricts surface spawns to specific moon phases and applies depth-based",
            "gear rules to Zombies/Skeletons in the listed dimensions only.",
            "Use DISABLED to turn off all spawn modifications without removing the mod."
        ).push("height_spawning");

        // Read as height_spawning.mode because it is defined after the push above.
        HEIGHT_SPAWN_MODE = b
            .comment(
                "ENABLED  — apply rules in all listed dimensions.",
                "PARTIAL  — same as ENABLED (use the dimension list to restrict).",
                "DISABLED — all spawn modifications are inactive."
            )
            .defineEnum("mode", SpawnMode.ENABLED);

        // An empty list passes validation. The validator checks only that each entry is a String
        // containing a colon, so "a:b" passes whether or not that dimension exists.
        HEIGHT_SPAWN_DIMENSIONS = b
            .comment(
                "List of dimension ResourceLocations where height rules apply.",
                "Default: Overworld only. Add 'minecraft:the_nether' etc. with caution.",
                "Entries must be valid 'namespace:path' strings."
            )
            .defineListAllowEmpty(
                "dimensions",
                List.of("minecraft:overworld"),
                o -> o instanceof String s && s.contains(":")
            );

        // Closes height_spawning. Without it, every later section would nest inside
        // height_spawning and its keys would move.
        b.pop();

        // ---- Stasis Mechanic -------------------------------------------------
        b.comment(
            "=== Stasis Mechanic ===",
            "Controls how the silver-arrow stasis system behaves.",
            "FULL     — unlimited stasis; any fatal damage triggers freeze.",
            "LIMITED  — stasis fires once per mob. HAS_USED_STASIS attachment is set",
            "           on first trigger; the mob dies normally on the next fatal hit.",
            "DISABLED — stasis never triggers; mobs die immediately."
        ).push("stasis");

        // Same key name as the spawning mode, but it resolves to stasis.mode because of the push
        // above.
        STASIS_MODE = b
            .comment("FULL | LIMITED | DISABLED — see category comment above.")
            .defineEnum("mode", StasisMode.FULL);

        // Accepted range is 1 to 24000 ticks, which is 0.05 seconds to 20 minutes at 20 ticks per
        // second. Zero is outside the range, so a triggered stasis lasts at least one tick.
        STASIS_DURATION_TICKS = b
            .comment("How many ticks the stasis freeze lasts. Default: 100 (5 seconds).")
            .defineInRange("duration_ticks", 100, 1, 24000);

        // Closes stasis so the fluid setting does not end up under it.
        b.pop();

        // ---- Fluid Behaviour -------------------------------------------------
        b.comment("=== Fluid Behaviour ===").push("fluids");

        // Defaults to false, so Brine forms no infinite sources unless a server turns this on.
        INFINITE_BRINE = b
            .comment("Can Brine form infinite sources like water?")
            .define("infinite_brine", false);

        // Closes fluids. The pushes and pops must balance before build() is called.
        b.pop();

        // Built last, after every value is defined. All the static final fields above are assigned
        // in this block before the spec exists.
        SERVER_SPEC = b.build();
    }

    /**
     * Static holder only; it is never instantiated.
     */
    private NewWindConfig() {}
}
