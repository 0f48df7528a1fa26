package dev.isxander.yacl3.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for YACL v3, written for this project: a list of entries shown as a group of its own,
 * whose one option holds the whole list. New entries start at initial and are edited with the
 * entry controller.
 */
public record ListOption<T>(Component name, Option<List<T>> list, T initial, Function<Option<T>, ?> entryController) implements OptionGroup {
    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    @Override
    public List<Option<?>> options() {
        return List.of(list);
    }

    public static class Builder<T> {
        private final Option.Builder<List<T>> list = Option.createBuilder();
        private Component name;
        private T initial;
        private Function<Option<T>, ?> entryController;

        public Builder<T> name(Component name) {
            this.name = name;
            list.name(name);
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            list.description(description);
            return this;
        }

        public Builder<T> initial(T initial) {
            this.initial = initial;
            return this;
        }

        public Builder<T> binding(List<T> defaultValue, Supplier<List<T>> getter, Consumer<List<T>> setter) {
            list.binding(defaultValue, getter, setter);
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ?> entryController) {
            this.entryController = entryController;
            return this;
        }

        public ListOption<T> build() {
            return new ListOption<>(name, list.build(), initial, entryController);
        }
    }
}
