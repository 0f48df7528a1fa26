/*
 * Tests the mod end to end through the example host. A config file is read and baked at start, a
 * tick event on the Forge bus reaches the heal handler, and a missing or out-of-range file is
 * rewritten.
 */
package com.mivatra.BossHealer;

import static host.ExampleHost.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ExampleHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

class BossHealerTest {
    @Test
    void startingTheModBakesItsConfigFileAndHealsThroughTheForgeBus(@TempDir Path configDir) throws Exception {
        // The file holds only the allowed list, so every other value must come from the defaults.
        Files.writeString(configDir.resolve("bosshealer-common.toml"),
                "[\"Out of Range Healing\".\"1 - Entity Lists\"]\nallowedMobs = [\"minecraft:zombie, 5.0, 16.0, 20\"]\n");
        ExampleHost.start(configDir);
        assertEquals(new HealerCache.RangeSettings(5f, false, 16.0, 20), HealerCache.RANGE_MAP.get(ZOMBIE));

        Mob zombie = new Mob(ZOMBIE, new ServerLevel(), 20, 0, 64, 0);
        zombie.hurt(new DamageSource(null), 10);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(zombie));
        // The zombie's 20 max health less 10 damage gives 10, and one tick event posted on the bus
        // heals the flat 5 to reach 15.
        assertEquals(15f, zombie.m_21223_());
    }

    @Test
    void aMissingConfigFileIsWrittenAndANumberOutOfBoundsIsBroughtWithin(@TempDir Path configDir) throws Exception {
        ExampleHost.start(configDir);
        Path file = configDir.resolve("bosshealer-common.toml");
        String written = Files.readString(file);
        for (String expected : new String[] {"[\"Out of Range Healing\".\"2 - Default Stats\"]", "[\"Frenzy Healing\".\"4 - Visuals\"]",
                "#Fallback detection distance.", "defaultRangeHeal = \"2.0\"", "defaultRangeDistance = 100.0", "killHealMobs = []"}) {
            assertTrue(written.contains(expected), expected);
        }

        Files.writeString(file, written.replace("defaultRangeDistance = 100.0", "defaultRangeDistance = 5000.0"));
        ExampleHost.start(configDir);
        // 5000 is outside the allowed range, so loading brings it down to 1000 and rewrites the
        // file with that value.
        assertEquals(1000.0, HealerConfig.DEFAULT_RANGE_DISTANCE.get());
        assertTrue(Files.readString(file).contains("defaultRangeDistance = 1000.0"));
    }
}
