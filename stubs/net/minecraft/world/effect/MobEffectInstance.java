package net.minecraft.world.effect;

/** Stand-in for Minecraft 1.20.1, written for this project: an effect active on an entity. */
public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect) {
        this.effect = effect;
    }

    public MobEffect m_19544_() {
        return effect;
    }
}
