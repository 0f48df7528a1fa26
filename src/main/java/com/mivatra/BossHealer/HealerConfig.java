/*
 * Declares the Forge configuration spec for the boss healing settings and keeps a handle to each
 * value. The static block adds every value to one shared builder, inside nested sections opened by
 * push and closed by pop, and builds SPEC last, so all handles are assigned before SPEC exists.
 * Heal amounts and list entries stay plain strings because they may carry a percent sign or
 * comma-separated fields; HealerCache parses them into typed settings.
 */
package com.mivatra.BossHealer;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class HealerConfig {
    /**
     * Each define call records its value under the sections currently pushed on this builder.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only at the end of the static block, once every value has been defined.
     */
    public static final ForgeConfigSpec SPEC;

    // --- OUT OF RANGE HEALING ---
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AUTO_ADD_RANGE_MODS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AUTO_EXCLUDE_RANGE_MOBS;
    public static final ForgeConfigSpec.ConfigValue<String> DEFAULT_RANGE_HEAL;
    public static final ForgeConfigSpec.DoubleValue DEFAULT_RANGE_DISTANCE;
    public static final ForgeConfigSpec.IntValue DEFAULT_RANGE_TICK;
    /**
     * Each element is one comma-separated entry. Only the String type is checked here; the field
     * count and number formats are checked when the cache parses it.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MOBS;
    public static final ForgeConfigSpec.BooleanValue SHOW_PARTICLES;

    // --- FRENZY HEALING ---
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AUTO_ADD_FRENZY_MODS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AUTO_EXCLUDE_FRENZY_MOBS;
    public static final ForgeConfigSpec.ConfigValue<String> DEFAULT_FRENZY_HEAL;
    public static final ForgeConfigSpec.DoubleValue DEFAULT_FRENZY_RADIUS;
    public static final ForgeConfigSpec.IntValue DEFAULT_FRENZY_TICK;
    public static final ForgeConfigSpec.ConfigValue<String> DEFAULT_FRENZY_BURST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> KILL_HEAL_MOBS;
    public static final ForgeConfigSpec.BooleanValue SHOW_FRENZY_PARTICLES;

    // --- MECHANICS ---
    public static final ForgeConfigSpec.BooleanValue EFFECTS_STOP_FRENZY;
    public static final ForgeConfigSpec.BooleanValue CLEANSE_NEGATIVE_EFFECTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CUSTOM_EFFECTS_TO_CLEANSE;
    public static final ForgeConfigSpec.BooleanValue CLEANSE_FIRE_EFFECTS;

    static {
        // Every push is matched by a pop, so the values below end up under paths such as "Out of
        // Range Healing" then "1 - Entity Lists". An unbalanced pair would nest later sections
        // inside this one.
        BUILDER.push("Out of Range Healing");

        BUILDER.push("1 - Entity Lists");
        // The validator accepts any String element, so a malformed entry passes here and falls
        // back to the defaults in the cache.
        ALLOWED_MOBS = BUILDER.comment(
                        "--- MAIN CONFIGURATION ---",
                        "Add the registry IDs of the mobs you want to heal.",
                        "Format: 'modid:entity, heal_amount, range, tick_interval'",
                        "Example (Flat): 'minecraft:iron_golem, 5.0, 20.0, 20'",
                        "Example (Percent): 'minecraft:warden, 10%, 50.0, 40'",
                        "Leave empty [] to disable.")
                .defineList("allowedMobs", List.of(), obj -> obj instanceof String);

        // An entry with a mod ID alone, such as 'minecraft', gives every entity from that mod the
        // default range settings below.
        AUTO_ADD_RANGE_MODS = BUILDER.comment(
                        "--- MOD INTEGRATION ---",
                        "Automatically apply healing to ALL mobs from a mod.",
                        "Format: 'modid' OR 'modid, heal, range, tick'",
                        "Example: 'minecraft' OR 'dungeons_and_combat, 10%, 50.0, 20'")
                .defineList("autoAddRangeMods", List.of(), obj -> obj instanceof String);

        AUTO_EXCLUDE_RANGE_MOBS = BUILDER.comment(
                        "--- EXCLUSIONS ---",
                        "Exclude specific mobs from the 'Auto Add' list above.",
                        "Example: 'minecraft:villager', 'minecraft:sheep'")
                .defineList("autoExcludeRangeMobs", List.of(), obj -> obj instanceof String);
        BUILDER.pop();

        BUILDER.push("2 - Default Stats");
        // Kept as a string so that '5%' is allowed; the cache strips quotes and the percent sign
        // before parsing.
        DEFAULT_RANGE_HEAL = BUILDER.comment("Fallback heal amount (e.g., '2.0' or '5%').").define("defaultRangeHeal", "2.0");
        // Forge range-checks these values: distance from 1.0 to 1000.0 and interval from 1 to
        // 1200, so this fallback interval is never zero.
        DEFAULT_RANGE_DISTANCE = BUILDER.comment("Fallback detection distance.").defineInRange("defaultRangeDistance", 100.0, 1.0, 1000.0);
        DEFAULT_RANGE_TICK = BUILDER.comment("Fallback tick interval (20 ticks = 1 second).").defineInRange("defaultRangeTick", 20, 1, 1200);
        BUILDER.pop();

        BUILDER.push("3 - Visuals");
        SHOW_PARTICLES = BUILDER.comment("Show heart particles when a boss heals.").define("showParticles", false);
        BUILDER.pop();
        BUILDER.pop();

        // Mirrors the range section's layout, adding a burst value and a mechanics subsection.
        BUILDER.push("Frenzy Healing");

        BUILDER.push("1 - Entity Lists");
        // Needs five fields, one more than the range list. The cache stores the radius squared, so
        // 20.0 becomes 400.
        KILL_HEAL_MOBS = BUILDER.comment(
                        "--- MAIN CONFIGURATION ---",
                        "Add the registry IDs of the mobs to heal upon killing a player.",
                        "Format: 'modid:entity, heal_amount, death_radius, tick_interval, burst_heal'",
                        "Example: 'minecraft:warden, 5%, 20.0, 10, 20%'",
                        "Leave empty [] to disable.")
                .defineList("killHealMobs", List.of(), obj -> obj instanceof String);

        AUTO_ADD_FRENZY_MODS = BUILDER.comment(
                        "--- MOD INTEGRATION ---",
                        "Automatically apply Frenzy to ALL mobs from a mod.",
                        "Format: 'modid' OR 'modid, heal, radius, tick, burst'")
                .defineList("autoAddFrenzyMods", List.of(), obj -> obj instanceof String);

        AUTO_EXCLUDE_FRENZY_MOBS = BUILDER.comment(
                        "--- EXCLUSIONS ---",
                        "Exclude specific mobs from the 'Auto Add' list above.",
                        "Example: 'minecraft:cat'")
                .defineList("autoExcludeFrenzyMobs", List.of(), obj -> obj instanceof String);
        BUILDER.pop();

        BUILDER.push("2 - Default Stats");
        DEFAULT_FRENZY_HEAL = BUILDER.comment("Fallback periodic heal amount (e.g., '1.0' or '5%').").define("defaultFrenzyHeal", "1.0");
        // Defaults to no burst. Like the heal amount, it is a string so that a percent can be
        // given.
        DEFAULT_FRENZY_BURST = BUILDER.comment("Fallback instant burst heal (e.g., '0.0' or '10%').").define("defaultFrenzyBurst", "0.0");
        // Also raises the cache's maximum frenzy radius whenever an entry falls back to defaults.
        DEFAULT_FRENZY_RADIUS = BUILDER.comment("Fallback trigger radius.").defineInRange("defaultFrenzyRadius", 20.0, 1.0, 1000.0);
        DEFAULT_FRENZY_TICK = BUILDER.comment("Fallback tick interval.").defineInRange("defaultFrenzyTick", 10, 1, 1200);
        BUILDER.pop();

        BUILDER.push("3 - Mechanics and Cleansing");
        EFFECTS_STOP_FRENZY = BUILDER.comment("If true, ALL damage stops Frenzy.", "If false, status effects (poison, fire) will NOT stop it.").define("effectsStopFrenzy", false);
        CLEANSE_NEGATIVE_EFFECTS = BUILDER.comment("Instantly cure negative debuffs when Frenzy breaks.").define("cleanseNegativeEffects", false);
        CLEANSE_FIRE_EFFECTS = BUILDER.comment("Instantly extinguish fire when Frenzy breaks.").define("cleanseFire", false);

        // The cache resolves these entries against the effect registry and drops unknown IDs
        // without error.
        CUSTOM_EFFECTS_TO_CLEANSE = BUILDER.comment(
                        "Add specific effect IDs to cleanse when Frenzy breaks.",
                        "Example: 'minecraft:slowness'",
                        "Note: cleanseNegativeEffects MUST be true.")
                .defineList("customEffectsToCleanse", List.of(), obj -> obj instanceof String);
        BUILDER.pop();

        BUILDER.push("4 - Visuals");
        SHOW_FRENZY_PARTICLES = BUILDER.comment("Show heart particles during Frenzy.").define("showFrenzyParticles", false);
        BUILDER.pop();

        // Closes the frenzy section so the section stack is empty before the spec is built.
        BUILDER.pop();
        // Built last, so a define placed after this line would not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
