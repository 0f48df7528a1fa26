package net.minecraft.world.effect;

/** Stand-in for Minecraft 1.20.1, written for this project: an effect with its category, one instance each. */
public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }
}
