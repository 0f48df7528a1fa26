/*
 * Turns the string settings read from HealerConfig into typed lookup tables that other code can
 * query by entity type. bakeCache clears and refills every table from scratch in a fixed order:
 * the fallback values, then the explicit per-mob lists, then the per-mod auto-add lists, then the
 * cleanse effect set. The auto-add lists only fill in entity types that the explicit lists left
 * out. The list reads sit outside any try, so bakeCache needs the config values to be readable
 * when it runs.
 */
package com.mivatra.BossHealer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class HealerCache {

    /**
     * Range heal settings. healAmount is a flat amount, or a percentage when isPercent is true,
     * stored as the number written before the percent sign ('10%' stores 10). Each tickInterval
     * parsed from an entry is clamped to at least 1.
     */
    public record RangeSettings(float healAmount, boolean isPercent, double range, int tickInterval) {}
    /**
     * deathRadiusSqr holds the radius already squared (radius 20 stores 400), so callers can
     * compare squared distances without a square root. burstHeal and isBurstPercent follow the
     * same percent rule as healAmount.
     */
    public record FrenzySettings(float healAmount, boolean isPercent, double deathRadiusSqr, int tickInterval, float burstHeal, boolean isBurstPercent) {}

    /**
     * Keyed by the EntityType instance itself and compared by reference, not equals. Explicit
     * entries are placed first and auto-added ones second.
     */
    public static final Map<EntityType<?>, RangeSettings> RANGE_MAP = new IdentityHashMap<>();
    public static final Map<EntityType<?>, FrenzySettings> FRENZY_MAP = new IdentityHashMap<>();
    /**
     * Holds only the configured effect IDs that resolved in the effect registry.
     */
    public static final Set<MobEffect> CUSTOM_CLEANSE_SET = new HashSet<>();
    /**
     * The largest unsquared frenzy radius from the last bake. It is reset to 20.0 and only ever
     * raised, so it never drops below 20.0; for example, radii 15 and 35 leave it at 35.
     */
    public static double maxFrenzyRadius = 20.0;

    public static void bakeCache() {
        // Clearing and resetting first lets a re-bake drop entries removed from the config instead
        // of merging them with the old ones.
        RANGE_MAP.clear();
        FRENZY_MAP.clear();
        CUSTOM_CLEANSE_SET.clear();
        maxFrenzyRadius = 20.0;

        // Hard-coded fallbacks used when the config defaults cannot be read or parsed; they match
        // the config's own default values.
        float defRangeHeal = 2.0f;
        boolean defRangePct = false;
        double defRangeDist = 100.0;
        int defRangeTick = 20;

        float defFrenzyHeal = 1.0f;
        boolean defFrenzyPct = false;
        double defFrenzyRad = 20.0;
        int defFrenzyTick = 10;
        float defFrenzyBurst = 0.0f;
        boolean defBurstPct = false;

        // All defaults share one try. When a parse fails, the values assigned before it keep what
        // was read and the rest stay at the literals above. For example, an unparseable
        // defaultRangeHeal keeps its percent flag but leaves the range heal, distance, tick and
        // every frenzy default at the literals.
        try {
            String rHealStr = HealerConfig.DEFAULT_RANGE_HEAL.get().replace("'", "").trim();
            // A percent sign marks the value as a percentage and is then removed, so '5%' gives
            // defRangePct true and defRangeHeal 5.0.
            defRangePct = rHealStr.contains("%");
            defRangeHeal = Float.parseFloat(rHealStr.replace("%", ""));
            defRangeDist = HealerConfig.DEFAULT_RANGE_DISTANCE.get();
            defRangeTick = HealerConfig.DEFAULT_RANGE_TICK.get();

            String fHealStr = HealerConfig.DEFAULT_FRENZY_HEAL.get().trim().replace("'", "");
            defFrenzyPct = fHealStr.contains("%");
            defFrenzyHeal = Float.parseFloat(fHealStr.replace("%", ""));
            defFrenzyRad = HealerConfig.DEFAULT_FRENZY_RADIUS.get();
            defFrenzyTick = HealerConfig.DEFAULT_FRENZY_TICK.get();

            String fBurstStr = HealerConfig.DEFAULT_FRENZY_BURST.get().trim().replace("'", "");
            defBurstPct = fBurstStr.contains("%");
            defFrenzyBurst = Float.parseFloat(fBurstStr.replace("%", ""));
        } catch (Exception ignored) {}

        // Each entry is stripped of single and double quotes and split on commas. An ID that
        // yields null or is not a registered entity type is skipped entirely, while a known type
        // with a malformed rest still gets the default settings.
        for (String rawEntry : HealerConfig.ALLOWED_MOBS.get()) {
            String entry = rawEntry.replace("'", "").replace("\"", "").trim();
            String[] parts = entry.split(",");
            ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
            if (id == null || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) continue;
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);

            try {
                // Exactly four parts are required; three or five parts go to the catch and take
                // the full defaults rather than partial values. A later entry for the same type
                // replaces an earlier one.
                if (parts.length != 4) throw new IllegalArgumentException("Missing arguments");
                String healStr = parts[1].trim();
                boolean isHealPct = healStr.contains("%");
                float heal = Float.parseFloat(healStr.replace("%", ""));
                double range = Double.parseDouble(parts[2].trim());
                // An interval of 0 or below becomes 1.
                int interval = Math.max(1, Integer.parseInt(parts[3].trim()));
                RANGE_MAP.put(type, new RangeSettings(heal, isHealPct, range, interval));
            } catch (Exception e) {
                RANGE_MAP.put(type, new RangeSettings(defRangeHeal, defRangePct, defRangeDist, defRangeTick));
            }
        }

        // Handled like the range list but with five parts. For example, 'minecraft:warden, 5%,
        // 20.0, 10, 20%' stores heal 5 as a percent, squared radius 400, interval 10 and burst 20
        // as a percent.
        for (String rawEntry : HealerConfig.KILL_HEAL_MOBS.get()) {
            String entry = rawEntry.replace("'", "").replace("\"", "").trim();
            String[] parts = entry.split(",");
            ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
            if (id == null || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) continue;
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);

            try {
                if (parts.length != 5) throw new IllegalArgumentException("Missing arguments");
                String healStr = parts[1].trim();
                boolean isHealPct = healStr.contains("%");
                float heal = Float.parseFloat(healStr.replace("%", ""));
                double radius = Double.parseDouble(parts[2].trim());
                int interval = Math.max(1, Integer.parseInt(parts[3].trim()));

                String burstStr = parts[4].trim();
                boolean isBurstPct = burstStr.contains("%");
                float burst = Float.parseFloat(burstStr.replace("%", ""));

                // The unsquared radius raises maxFrenzyRadius before it is squared, so that bound
                // covers the widest frenzy area configured.
                if (radius > maxFrenzyRadius) maxFrenzyRadius = radius;
                FRENZY_MAP.put(type, new FrenzySettings(heal, isHealPct, radius * radius, interval, burst, isBurstPct));
            } catch (Exception e) {
                // A fallback entry still counts the default radius toward maxFrenzyRadius.
                if (defFrenzyRad > maxFrenzyRadius) maxFrenzyRadius = defFrenzyRad;
                FRENZY_MAP.put(type, new FrenzySettings(defFrenzyHeal, defFrenzyPct, defFrenzyRad * defFrenzyRad, defFrenzyTick, defFrenzyBurst, defBurstPct));
            }
        }

        // --- MOD INTEGRATION ---

        // 1. Range Healing Integration
        List<? extends String> autoRangeList = HealerConfig.AUTO_ADD_RANGE_MODS.get().stream().map(s -> s.replace("'", "").replace("\"", "").trim()).toList();
        // These exclusions are later compared as whole strings against each full entity ID, so
        // they must be written as namespace:path; quotes and outer spaces are stripped here.
        List<? extends String> autoExcludeRangeMobs = HealerConfig.AUTO_EXCLUDE_RANGE_MOBS.get().stream().map(s -> s.replace("'", "").replace("\"", "").trim()).toList();

        // 2. Frenzy Healing Integration
        List<? extends String> autoFrenzyList = HealerConfig.AUTO_ADD_FRENZY_MODS.get().stream().map(s -> s.replace("'", "").replace("\"", "").trim()).toList();
        List<? extends String> autoExcludeFrenzyMobs = HealerConfig.AUTO_EXCLUDE_FRENZY_MOBS.get().stream().map(s -> s.replace("'", "").replace("\"", "").trim()).toList();

        // Pre-bake the Mod Settings
        Map<String, RangeSettings> autoRangeMap = new HashMap<>();
        // Each mod's settings are parsed once here, keyed by the first comma part. A bare mod ID,
        // any part count other than four, or a parse failure takes the defaults. A repeated mod ID
        // keeps its last entry.
        for (String entry : autoRangeList) {
            String[] parts = entry.split(",");
            String modId = parts[0].trim();

            try {
                if (parts.length == 4) {
                    String healStr = parts[1].trim();
                    boolean isPct = healStr.contains("%");
                    float heal = Float.parseFloat(healStr.replace("%", ""));
                    double range = Double.parseDouble(parts[2].trim());
                    int tick = Math.max(1, Integer.parseInt(parts[3].trim()));
                    autoRangeMap.put(modId, new RangeSettings(heal, isPct, range, tick));
                } else {
                    autoRangeMap.put(modId, new RangeSettings(defRangeHeal, defRangePct, defRangeDist, defRangeTick));
                }
            } catch (Exception e) {
                autoRangeMap.put(modId, new RangeSettings(defRangeHeal, defRangePct, defRangeDist, defRangeTick));
            }
        }

        Map<String, FrenzySettings> autoFrenzyMap = new HashMap<>();
        // Same as the range loop but with five parts. Every entry, parsed or defaulted, can raise
        // maxFrenzyRadius, even when the mod has no registered entities.
        for (String entry : autoFrenzyList) {
            String[] parts = entry.split(",");
            String modId = parts[0].trim();

            try {
                if (parts.length == 5) {
                    String healStr = parts[1].trim();
                    boolean isPct = healStr.contains("%");
                    float heal = Float.parseFloat(healStr.replace("%", ""));
                    double rad = Double.parseDouble(parts[2].trim());
                    int tick = Math.max(1, Integer.parseInt(parts[3].trim()));
                    String burstStr = parts[4].trim();
                    boolean isBurstPct = burstStr.contains("%");
                    float burst = Float.parseFloat(burstStr.replace("%", ""));

                    if (rad > maxFrenzyRadius) maxFrenzyRadius = rad;
                    autoFrenzyMap.put(modId, new FrenzySettings(heal, isPct, rad * rad, tick, burst, isBurstPct));
                } else {
                    if (defFrenzyRad > maxFrenzyRadius) maxFrenzyRadius = defFrenzyRad;
                    autoFrenzyMap.put(modId, new FrenzySettings(defFrenzyHeal, defFrenzyPct, defFrenzyRad * defFrenzyRad, defFrenzyTick, defFrenzyBurst, defBurstPct));
                }
            } catch (Exception e) {
                if (defFrenzyRad > maxFrenzyRadius) maxFrenzyRadius = defFrenzyRad;
                autoFrenzyMap.put(modId, new FrenzySettings(defFrenzyHeal, defFrenzyPct, defFrenzyRad * defFrenzyRad, defFrenzyTick, defFrenzyBurst, defBurstPct));
            }
        }

        // Assign mod entities to the maps, without overriding explicit entries
        if (!autoRangeMap.isEmpty() || !autoFrenzyMap.isEmpty()) {
            for (Map.Entry<ResourceKey<EntityType<?>>, EntityType<?>> entry : ForgeRegistries.ENTITY_TYPES.getEntries()) {
                ResourceLocation id = entry.getKey().m_135782_();
                EntityType<?> type = entry.getValue();
                // The m_135827_ value of each registered ID is looked up in the per-mod maps,
                // while the full ID string is checked against the exclusion lists.
                String modId = id.m_135827_();
                String fullId = id.toString();

                // Add Range
                if (autoRangeMap.containsKey(modId) && !RANGE_MAP.containsKey(type) && !autoExcludeRangeMobs.contains(fullId)) {
                    RANGE_MAP.put(type, autoRangeMap.get(modId));
                }

                // Add Frenzy
                if (autoFrenzyMap.containsKey(modId) && !FRENZY_MAP.containsKey(type) && !autoExcludeFrenzyMobs.contains(fullId)) {
                    FRENZY_MAP.put(type, autoFrenzyMap.get(modId));
                }
            }
        }

        // Effect IDs are cleaned of quotes like the mob lists. IDs that yield null or are not
        // registered effects are dropped without error.
        for (String rawEntry : HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.get()) {
            String entry = rawEntry.replace("'", "").replace("\"", "").trim();
            ResourceLocation id = ResourceLocation.m_135820_(entry);
            if (id != null && ForgeRegistries.MOB_EFFECTS.containsKey(id)) {
                CUSTOM_CLEANSE_SET.add(ForgeRegistries.MOB_EFFECTS.getValue(id));
            }
        }
    }
}
