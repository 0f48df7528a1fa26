package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

/** Stand-in for YACL v3, written for this project: the text shown beside an option. */
public record OptionDescription(Component text) {
    public static OptionDescription of(Component text) {
        return new OptionDescription(text);
    }
}
