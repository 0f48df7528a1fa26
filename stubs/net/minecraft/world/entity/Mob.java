package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1, written for this project: a living entity that is not a player. */
public class Mob extends LivingEntity {
    public Mob(EntityType<?> type, Level level, float maxHealth, double x, double y, double z) {
        super(type, level, maxHealth, x, y, z);
    }
}
