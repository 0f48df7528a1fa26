package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL v3, written for this project: a tick box for an option. */
public record TickBoxControllerBuilder(Option<Boolean> option) {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder(option);
    }

    @Override
    public String toString() {
        return "tick box";
    }
}
