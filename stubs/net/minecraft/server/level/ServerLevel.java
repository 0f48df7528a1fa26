package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/** Stand-in for Minecraft 1.20.1, written for this project: the server's level. */
public class ServerLevel extends Level {
    /** The particle type of each m_8767_ call, in order. */
    public final List<SimpleParticleType> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public void m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(type);
    }

    /** Host side: one game tick. Forge hears of each living entity's tick, then its tick count advances. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            entity.f_19797_++;
        }
    }
}
