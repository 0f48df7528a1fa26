package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** Stand-in for Forge 47, written for this project: a config a mod registered; its file is "modid-type.toml". */
public record ModConfig(Type type, ForgeConfigSpec spec) {
    public enum Type {
        COMMON
    }
}
