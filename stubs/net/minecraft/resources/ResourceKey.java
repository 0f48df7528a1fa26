package net.minecraft.resources;

/** Stand-in for Minecraft 1.20.1, written for this project: the key of a registry entry. */
public record ResourceKey<T>(ResourceLocation location) {
    public ResourceLocation m_135782_() {
        return location;
    }
}
