/*
 * Tests how bakeCache turns config values into the range map, the frenzy map, the largest frenzy
 * radius and the custom cleanse set. Each test starts from a default config in a temp directory,
 * sets values, bakes and compares the resulting settings records.
 */
package com.mivatra.BossHealer;

import static host.ExampleHost.HUSK;
import static host.ExampleHost.PLAYER;
import static host.ExampleHost.SLOWNESS;
import static host.ExampleHost.WARDEN;
import static host.ExampleHost.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mivatra.BossHealer.HealerCache.FrenzySettings;
import com.mivatra.BossHealer.HealerCache.RangeSettings;

import host.ExampleHost;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

class HealerCacheTest {
    /**
     * These types sit in a namespace other than minecraft, for the per-mod auto-add and exclude
     * lists.
     */
    static final EntityType<Mob> GOLEM = ForgeRegistries.ENTITY_TYPES.register("dungeons:golem", new EntityType<>());
    static final EntityType<Mob> GHOUL = ForgeRegistries.ENTITY_TYPES.register("dungeons:ghoul", new EntityType<>());
    /**
     * These are the range defaults of the default config: a flat heal of 2, a distance of 100 and
     * an interval of 20 ticks.
     */
    static final RangeSettings RANGE_DEFAULTS = new RangeSettings(2f, false, 100.0, 20);

    @BeforeEach
    void start(@TempDir Path configDir) throws IOException {
        ExampleHost.start(configDir);
    }

    @Test
    void allowedMobsTakeTheirStatsAndMalformedEntriesTakeTheDefaults() {
        // Entries read id, heal, distance, ticks. The warden entry lacks ticks and the player's
        // heal is x, so both take the defaults. Creeper is not registered and Bad Id is not a
        // valid id, so neither is stored.
        HealerConfig.ALLOWED_MOBS.set(List.of("minecraft:zombie, 5.0, 20.0, 20", "minecraft:husk, 10%, 30.0, 0",
                "minecraft:warden, 1.0, 2.0", "minecraft:player, x, 2.0, 3", "minecraft:creeper, 1.0, 2.0, 3", "Bad Id, 1.0, 2.0, 3"));
        HealerCache.bakeCache();

        assertEquals(new RangeSettings(5f, false, 20.0, 20), HealerCache.RANGE_MAP.get(ZOMBIE));
        // An interval of 0 is stored as 1.
        assertEquals(new RangeSettings(10f, true, 30.0, 1), HealerCache.RANGE_MAP.get(HUSK));
        assertEquals(RANGE_DEFAULTS, HealerCache.RANGE_MAP.get(WARDEN));
        assertEquals(RANGE_DEFAULTS, HealerCache.RANGE_MAP.get(PLAYER));
        assertEquals(4, HealerCache.RANGE_MAP.size());
    }

    @Test
    void killHealMobsStoreTheRadiusSquaredAndRaiseTheMaxRadius() {
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden, 5%, 30.0, 10, 20%", "minecraft:zombie, 1.0, 5.0, 20"));
        HealerConfig.DEFAULT_FRENZY_RADIUS.set(25.0);
        HealerCache.bakeCache();

        // Frenzy entries add a burst. A radius of 30 is stored squared as 900, and 20% marks the
        // burst as a percentage.
        assertEquals(new FrenzySettings(5f, true, 900.0, 10, 20f, true), HealerCache.FRENZY_MAP.get(WARDEN));
        // The zombie entry has no burst field, so it takes every default: heal 1, radius 25
        // squared to 625, 10 ticks and no burst.
        assertEquals(new FrenzySettings(1f, false, 625.0, 10, 0f, false), HealerCache.FRENZY_MAP.get(ZOMBIE));
        // The largest radius, 30, beats the default of 25.
        assertEquals(30.0, HealerCache.maxFrenzyRadius);
    }

    @Test
    void modsAddTheirMobsExceptExcludedOnesWithoutReplacingExplicitEntries() {
        HealerConfig.ALLOWED_MOBS.set(List.of("minecraft:zombie, 5.0, 20.0, 20"));
        HealerConfig.AUTO_ADD_RANGE_MODS.set(List.of("dungeons, 3.0, 8.0, 5", "'minecraft'"));
        HealerConfig.AUTO_EXCLUDE_RANGE_MOBS.set(List.of("minecraft:husk"));
        HealerConfig.AUTO_ADD_FRENZY_MODS.set(List.of("dungeons"));
        HealerConfig.AUTO_EXCLUDE_FRENZY_MOBS.set(List.of("dungeons:ghoul"));
        HealerCache.bakeCache();

        // A mod entry with stats gives them to each mob of that namespace. The quoted 'minecraft'
        // entry has no stats, so its mobs take the defaults.
        assertEquals(new RangeSettings(3f, false, 8.0, 5), HealerCache.RANGE_MAP.get(GOLEM));
        assertEquals(new RangeSettings(3f, false, 8.0, 5), HealerCache.RANGE_MAP.get(GHOUL));
        assertEquals(RANGE_DEFAULTS, HealerCache.RANGE_MAP.get(WARDEN));
        // The zombie's own entry is kept over the minecraft auto-add, and the excluded husk is
        // absent.
        assertEquals(new RangeSettings(5f, false, 20.0, 20), HealerCache.RANGE_MAP.get(ZOMBIE));
        assertFalse(HealerCache.RANGE_MAP.containsKey(HUSK));
        assertEquals(new FrenzySettings(1f, false, 400.0, 10, 0f, false), HealerCache.FRENZY_MAP.get(GOLEM));
        // The ghoul is excluded from frenzy, which leaves only the golem, with the default radius
        // of 20 squared to 400.
        assertEquals(Set.of(GOLEM), HealerCache.FRENZY_MAP.keySet());
    }

    @Test
    void defaultsComeFromTheConfigAndARebakeStartsClean() {
        HealerConfig.DEFAULT_RANGE_HEAL.set("'5%'");
        HealerConfig.DEFAULT_RANGE_DISTANCE.set(30.0);
        HealerConfig.DEFAULT_RANGE_TICK.set(7);
        HealerConfig.DEFAULT_FRENZY_HEAL.set("'3'");
        HealerConfig.DEFAULT_FRENZY_BURST.set("'10%'");
        HealerConfig.DEFAULT_FRENZY_RADIUS.set(50.0);
        HealerConfig.ALLOWED_MOBS.set(List.of("minecraft:zombie"));
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden"));
        HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.set(List.of("minecraft:slowness", "minecraft:unknown", "Not An Id"));
        HealerCache.bakeCache();

        // Quoted defaults are read without their quotes, so '5%' is 5 as a percentage, and an
        // entry made of just an id takes all the defaults.
        assertEquals(new RangeSettings(5f, true, 30.0, 7), HealerCache.RANGE_MAP.get(ZOMBIE));
        assertEquals(new FrenzySettings(3f, false, 2500.0, 10, 10f, true), HealerCache.FRENZY_MAP.get(WARDEN));
        assertEquals(50.0, HealerCache.maxFrenzyRadius);
        // Only slowness survives, because the unknown id and the malformed id are dropped.
        assertEquals(Set.of(SLOWNESS), HealerCache.CUSTOM_CLEANSE_SET);

        HealerConfig.ALLOWED_MOBS.set(List.of());
        HealerConfig.KILL_HEAL_MOBS.set(List.of());
        HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.set(List.of());
        HealerCache.bakeCache();

        // A rebake clears all three collections rather than adding to them.
        assertEquals(List.of(0, 0, 0), List.of(HealerCache.RANGE_MAP.size(), HealerCache.FRENZY_MAP.size(), HealerCache.CUSTOM_CLEANSE_SET.size()));
        // With no frenzy entries left, the largest radius reads 20.0.
        assertEquals(20.0, HealerCache.maxFrenzyRadius);
    }
}
