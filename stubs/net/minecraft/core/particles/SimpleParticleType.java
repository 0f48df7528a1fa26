package net.minecraft.core.particles;

/** Stand-in for Minecraft 1.20.1, written for this project: a particle type, one instance each. */
public class SimpleParticleType {
}
