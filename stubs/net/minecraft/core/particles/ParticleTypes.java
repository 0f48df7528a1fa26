package net.minecraft.core.particles;

/** Stand-in for Minecraft 1.20.1, written for this project: the two particle types the handlers send. */
public class ParticleTypes {
    public static final SimpleParticleType f_175827_ = new SimpleParticleType();
    public static final SimpleParticleType f_123745_ = new SimpleParticleType();
}
