package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1, written for this project: damage and the entity behind it, if any. */
public class DamageSource {
    private final Entity entity;

    /** entity is null for poison, fire, a fall and the like. */
    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    public Entity m_7639_() {
        return entity;
    }
}
