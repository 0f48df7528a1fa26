package net.minecraft.world.effect;

/** Stand-in for Minecraft 1.20.1, written for this project. */
public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
