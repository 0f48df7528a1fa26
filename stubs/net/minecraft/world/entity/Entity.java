package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft 1.20.1, written for this project: an entity of a type, placed in a level. */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final double x, y, z;
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19797_;
    public boolean onFire;

    /** Host side: the entity joins the level. */
    public Entity(EntityType<?> type, Level level, double x, double y, double z) {
        this.type = type;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        level.entities.add(this);
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** A box 0.6 wide and 1.8 high, standing on the position. */
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_20095_() {
        onFire = false;
    }

    /** Forge's data kept with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
