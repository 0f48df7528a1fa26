package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1, written for this project: a player, living but not a mob. */
public class Player extends LivingEntity {
    public Player(EntityType<?> type, Level level, float maxHealth, double x, double y, double z) {
        super(type, level, maxHealth, x, y, z);
    }
}
