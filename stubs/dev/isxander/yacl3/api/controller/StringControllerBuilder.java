package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL v3, written for this project: a text field for an option. */
public record StringControllerBuilder(Option<String> option) {
    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder(option);
    }

    @Override
    public String toString() {
        return "text field";
    }
}
