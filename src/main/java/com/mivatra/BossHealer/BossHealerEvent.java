/*
 * Runs the two healing behaviours through three Forge event handlers that share one boolean flag
 * in each mob's persistent data. A player's death sets the flag on the killer and on qualifying
 * nearby mobs, and may give each one a burst. Damage to a flagged mob clears the flag, unless the
 * damage has no causing entity and EFFECTS_STOP_FRENZY is off, and may then cleanse effects and
 * fire. On each tick, flagged mobs heal at their frenzy interval, and range mobs heal when
 * m_45930_ finds no player within range. Per-type settings come from HealerCache maps keyed by
 * m_6095_.
 */
package com.mivatra.BossHealer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BossHealerEvent {

    /**
     * Key shared by all three handlers; true marks a mob as being in frenzy.
     */
    private static final String FRENZY_TAG = "bosshealer:frenzy_active";

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // The same m_5776_ guard opens every handler, so no work runs when that flag is true.
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (event.getEntity() instanceof Player deadPlayer) {
            Entity killerEntity = event.getSource().m_7639_();
            
            if (killerEntity instanceof Mob killerMob) {
                // Types with no entry in FRENZY_MAP get no flag and no burst.
                HealerCache.FrenzySettings killerSettings = HealerCache.FRENZY_MAP.get(killerMob.m_6095_());
                if (killerSettings != null) {
                    killerMob.getPersistentData().m_128379_(FRENZY_TAG, true);
                    if (killerSettings.burstHeal() > 0) {
                        // A percent burst scales by m_21233_, so a burstHeal of 20 with m_21233_
                        // at 300 gives 60; a flat burst of 20 gives 20.
                        float burstVal = killerSettings.isBurstPercent() ? killerMob.m_21233_() * (killerSettings.burstHeal() / 100f) : killerSettings.burstHeal();
                        killerMob.m_5634_(burstVal);
                    }
                }
            }

            // The box is grown by the largest radius across all types, so it can hold every
            // candidate; the squared-distance check below then applies each type's own radius.
            AABB searchBox = deadPlayer.m_20191_().m_82400_(HealerCache.maxFrenzyRadius);
            List<Mob> nearbyMobs = deadPlayer.m_9236_().m_45976_(Mob.class, searchBox);

            for (Mob mob : nearbyMobs) {
                // Skips a killer that is already flagged (for example, just flagged and
                // burst-healed above), so it does not get a second burst.
                if (mob == killerEntity && mob.getPersistentData().m_128471_(FRENZY_TAG)) continue;

                HealerCache.FrenzySettings settings = HealerCache.FRENZY_MAP.get(mob.m_6095_());
                
                if (settings != null && mob.m_20280_(deadPlayer) <= settings.deathRadiusSqr()) {
                    mob.getPersistentData().m_128379_(FRENZY_TAG, true);
                    
                    if (settings.burstHeal() > 0) {
                        float burstVal = settings.isBurstPercent() ? mob.m_21233_() * (settings.burstHeal() / 100f) : settings.burstHeal();
                        mob.m_5634_(burstVal);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMobDamaged(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        if (!HealerCache.FRENZY_MAP.containsKey(entity.m_6095_())) return;

        if (entity.getPersistentData().m_128471_(FRENZY_TAG)) {
            // A source with no causing entity counts as effect or environment damage.
            boolean isEffectOrEnvDamage = event.getSource().m_7639_() == null;
            
            if (!HealerConfig.EFFECTS_STOP_FRENZY.get() && isEffectOrEnvDamage) {
                return; 
            }

            // The flag is cleared before any cleansing, so a qualifying hit ends frenzy even when
            // both cleanse options are off.
            entity.getPersistentData().m_128379_(FRENZY_TAG, false);

            // --- CLEANSING LOGIC ---
            if (HealerConfig.CLEANSE_NEGATIVE_EFFECTS.get()) {
                // Effects are gathered first and removed afterwards, so the collection from
                // m_21220_ is not changed while it is being looped over. Custom cleanse effects
                // are only checked when this option is on.
                List<MobEffect> badEffects = new ArrayList<>();
                for (MobEffectInstance instance : entity.m_21220_()) {
                    MobEffect currentEffect = instance.m_19544_();
                    if (currentEffect.m_19483_() == MobEffectCategory.HARMFUL || HealerCache.CUSTOM_CLEANSE_SET.contains(currentEffect)) {
                        badEffects.add(currentEffect);
                    }
                }
                for (MobEffect effect : badEffects) {
                    entity.m_21195_(effect); 
                }
            }

            if (HealerConfig.CLEANSE_FIRE_EFFECTS.get()) {
                entity.m_20095_(); 
            }
        }
    }

    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        // Returns early when m_21223_ has reached m_21233_, so neither heal is tried.
        if (entity.m_21223_() >= entity.m_21233_()) return;

        HealerCache.RangeSettings rangeSettings = HealerCache.RANGE_MAP.get(entity.m_6095_());
        HealerCache.FrenzySettings frenzySettings = HealerCache.FRENZY_MAP.get(entity.m_6095_());
        
        if (rangeSettings == null && frenzySettings == null) return;

        boolean hasFrenzyTag = frenzySettings != null && entity.getPersistentData().m_128471_(FRENZY_TAG);

        // Standard Range Healing Logic
        if (rangeSettings != null && entity.f_19797_ % rangeSettings.tickInterval() == 0) {
            Player nearestPlayer = entity.m_9236_().m_45930_(entity, rangeSettings.range());
            // Heals only when no player is found within range, for example 5% of an m_21233_ of
            // 200, which gives 10.
            if (nearestPlayer == null) {
                float rangeHealVal = rangeSettings.isPercent() ? entity.m_21233_() * (rangeSettings.healAmount() / 100f) : rangeSettings.healAmount();
                entity.m_5634_(rangeHealVal);
                if (HealerConfig.SHOW_PARTICLES.get() && entity.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_175827_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 3, 0.5, 0.5, 0.5, 0.1);
                }
            }
        }

        // Frenzy Logic
        if (hasFrenzyTag && entity.f_19797_ % frenzySettings.tickInterval() == 0) {
            float frenzyHealVal = frenzySettings.isPercent() ? entity.m_21233_() * (frenzySettings.healAmount() / 100f) : frenzySettings.healAmount();
            entity.m_5634_(frenzyHealVal);

            if (HealerConfig.SHOW_FRENZY_PARTICLES.get() && entity.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 3, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }
}
