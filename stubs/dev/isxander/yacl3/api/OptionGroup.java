/*
 * The builder keeps options in the order added, and build freezes them into an unmodifiable Group
 * record.
 */
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for YACL v3, written for this project: a named group of options. */
public interface OptionGroup {
    Component name();

    List<Option<?>> options();

    static Builder createBuilder() {
        return new Builder();
    }

    record Group(Component name, List<Option<?>> options) implements OptionGroup {
    }

    class Builder {
        private Component name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public OptionGroup build() {
            return new Group(name, List.copyOf(options));
        }
    }
}
