/*
 * Tests the mod's event handlers through scenes in a fresh level. Wounded mobs heal while out of a
 * player's range, a player's death frenzies mobs near it, and damage breaks frenzy and may cleanse
 * effects. Each test loads a default config from a new temp directory, sets the values it needs
 * and re-bakes the cache before it creates mobs.
 */
package com.mivatra.BossHealer;

import static host.ExampleHost.HUSK;
import static host.ExampleHost.PLAYER;
import static host.ExampleHost.POISON;
import static host.ExampleHost.REGENERATION;
import static host.ExampleHost.WARDEN;
import static host.ExampleHost.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ExampleHost;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

class BossHealerEventTest {
    /**
     * This is a neutral effect, so it is removed only through the custom cleanse list, not through
     * the harmful-effects option.
     */
    static final MobEffect GLOWING = ForgeRegistries.MOB_EFFECTS.register("minecraft:glowing", new MobEffect(MobEffectCategory.NEUTRAL));
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty level.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeEach
    void start(@TempDir Path configDir) throws IOException {
        ExampleHost.start(configDir);
    }

    /** A mob at half of its 100 health, x blocks from the origin. */
    Mob wounded(EntityType<Mob> type, double x) {
        Mob mob = new Mob(type, level, 100, x, 64, 0);
        mob.hurt(new DamageSource(null), 50);
        return mob;
    }

    /** A player at the origin, killed by the killer. */
    void killPlayer(Mob killer) {
        new Player(PLAYER, level, 20, 0, 64, 0).hurt(new DamageSource(killer), 20);
    }

    void tickTo(int tickCount) {
        while (level.entities.get(0).f_19797_ <= tickCount) level.tick();
    }

    static boolean frenzied(Mob mob) {
        return mob.getPersistentData().m_128471_("bosshealer:frenzy_active");
    }

    @Test
    void listedMobsHealOnTheirIntervalWhileNoPlayerIsInRange() {
        HealerConfig.ALLOWED_MOBS.set(List.of("minecraft:zombie, 4.0, 16.0, 20", "minecraft:husk, 10%, 16.0, 20"));
        HealerCache.bakeCache();
        Mob zombie = wounded(ZOMBIE, 0), husk = wounded(HUSK, 0), unwounded = new Mob(ZOMBIE, level, 100, 0, 64, 0);

        tickTo(19);
        // After one 20-tick interval the zombie has 50 + 4 = 54, and the husk has 50 + 10% of 100
        // = 60.
        assertEquals(List.of(54f, 60f), List.of(zombie.m_21223_(), husk.m_21223_()));
        // This player stands 10 blocks away, inside both mobs' 16-block distance.
        Player player = new Player(PLAYER, level, 20, 10, 64, 0);
        tickTo(20);
        assertEquals(List.of(54f, 60f), List.of(zombie.m_21223_(), husk.m_21223_()));
        // There are no particles yet, because particles are off in the default config.
        assertEquals(List.of(), level.sentParticles);

        level.entities.remove(player);
        HealerConfig.SHOW_PARTICLES.set(true);
        tickTo(40);
        // The second interval passes with no player present: 54 + 4 = 58 and 60 + 10 = 70, with
        // one particle for each heal.
        assertEquals(List.of(58f, 70f), List.of(zombie.m_21223_(), husk.m_21223_()));
        assertEquals(List.of(ParticleTypes.f_175827_, ParticleTypes.f_175827_), level.sentParticles);
    }

    @Test
    void aClientLevelIsLeftAlone() {
        HealerConfig.ALLOWED_MOBS.set(List.of("minecraft:zombie, 4.0, 16.0, 20"));
        HealerCache.bakeCache();
        Mob zombie = new Mob(ZOMBIE, new Level(true), 100, 0, 64, 0);
        zombie.hurt(new DamageSource(null), 50);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(zombie));
        assertEquals(50f, zombie.m_21223_());
    }

    @Test
    void aPlayersDeathFrenziesTheKillerAndListedMobsWithinTheirRadius() {
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden, 1.0, 10.0, 20, 20%", "minecraft:husk, 1.0, 10.0, 20, 5.0"));
        HealerCache.bakeCache();
        Mob warden = wounded(WARDEN, 3), husk = wounded(HUSK, 9), farHusk = wounded(HUSK, 11), zombie = wounded(ZOMBIE, 2);

        // Killing a mob rather than a player does not frenzy the warden.
        wounded(ZOMBIE, 1).hurt(new DamageSource(warden), 100);
        assertFalse(frenzied(warden));
        killPlayer(warden);
        // The warden's 20% burst of 100 gives 70, and the husk 9 blocks away gets a flat 5,
        // reaching 55. The husk at 11 is outside the 10-block radius, and the unlisted zombie is
        // untouched.
        assertEquals(List.of(70f, 55f, 50f, 50f), List.of(warden.m_21223_(), husk.m_21223_(), farHusk.m_21223_(), zombie.m_21223_()));
        assertEquals(List.of(true, true, false, false), List.of(frenzied(warden), frenzied(husk), frenzied(farHusk), frenzied(zombie)));
    }

    @Test
    void frenziedMobsHealOnTheirIntervalUntilNoLongerListed() {
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden, 5%, 10.0, 10, 0"));
        HealerCache.bakeCache();
        Mob warden = wounded(WARDEN, 3);
        killPlayer(warden);
        // A burst of 0 leaves health at 50 at the moment of the kill.
        assertEquals(50f, warden.m_21223_());

        tickTo(9);
        // The warden heals 5% of 100 every 10 ticks: 55 after the first interval and 60 after the
        // second. One frenzy particle appears, because the option was turned on between the two
        // intervals.
        assertEquals(55f, warden.m_21223_());
        HealerConfig.SHOW_FRENZY_PARTICLES.set(true);
        tickTo(19);
        assertEquals(60f, warden.m_21223_());
        assertEquals(List.of(ParticleTypes.f_123745_), level.sentParticles);

        HealerConfig.KILL_HEAL_MOBS.set(List.of());
        HealerCache.bakeCache();
        // With the warden no longer listed, ten more ticks bring no heal.
        tickTo(29);
        assertEquals(60f, warden.m_21223_());
    }

    @Test
    void frenzyBreaksOnDamageFromAnEntityAndFromEffectsOnlyWhenSetTo() {
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden, 1.0, 10.0, 10, 0"));
        HealerCache.bakeCache();
        Mob warden = wounded(WARDEN, 3), zombie = wounded(ZOMBIE, 4);
        warden.addEffect(new MobEffectInstance(POISON));
        warden.onFire = true;
        killPlayer(warden);

        // Damage without an attacker keeps the frenzy while EFFECTS_STOP_FRENZY is at its default,
        // but damage from the zombie breaks it.
        warden.hurt(new DamageSource(null), 1);
        assertTrue(frenzied(warden));
        warden.hurt(new DamageSource(zombie), 1);
        assertFalse(frenzied(warden));
        // Cleansing is off by default, so breaking frenzy left the poison and the fire.
        assertEquals(1, warden.m_21220_().size());
        assertTrue(warden.onFire);

        killPlayer(warden);
        HealerConfig.EFFECTS_STOP_FRENZY.set(true);
        warden.hurt(new DamageSource(null), 1);
        assertFalse(frenzied(warden));
    }

    @Test
    void breakingFrenzyCleansesHarmfulAndListedEffectsAndFire() {
        HealerConfig.KILL_HEAL_MOBS.set(List.of("minecraft:warden, 1.0, 10.0, 10, 0"));
        HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.set(List.of("minecraft:glowing"));
        HealerConfig.CLEANSE_NEGATIVE_EFFECTS.set(true);
        HealerConfig.CLEANSE_FIRE_EFFECTS.set(true);
        HealerCache.bakeCache();
        Mob warden = wounded(WARDEN, 3), zombie = wounded(ZOMBIE, 4);
        List.of(POISON, GLOWING, REGENERATION).forEach(effect -> warden.addEffect(new MobEffectInstance(effect)));
        warden.onFire = true;

        // A hit while the warden is not frenzied cleanses nothing, so all three effects stay.
        warden.hurt(new DamageSource(zombie), 1);
        assertEquals(3, warden.m_21220_().size());
        killPlayer(warden);
        warden.hurt(new DamageSource(zombie), 1);
        // Breaking frenzy removed the harmful poison and the listed glowing, kept the beneficial
        // regeneration, and put out the fire.
        assertEquals(List.of(REGENERATION), warden.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        assertFalse(warden.onFire);
    }
}
