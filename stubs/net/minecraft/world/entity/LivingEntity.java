package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** Stand-in for Minecraft 1.20.1, written for this project: an entity with health and effects. */
public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(EntityType<?> type, Level level, float maxHealth, double x, double y, double z) {
        super(type, level, x, y, z);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    /** Heals, never past max health, and not at all once dead. */
    public void m_5634_(float amount) {
        if (health > 0) health = Math.min(maxHealth, health + amount);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** Host side. */
    public void addEffect(MobEffectInstance instance) {
        effects.put(instance.m_19544_(), instance);
    }

    /** Host side: Forge hears of the damage, then health drops; at 0 Forge hears of the death and the entity leaves its level. */
    public void hurt(DamageSource source, float amount) {
        if (health <= 0) return;
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source));
        health = Math.max(0, health - amount);
        if (health > 0) return;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        m_9236_().entities.remove(this);
    }
}
