package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Forge 47, written for this project: an event bus. */
public class IEventBus {
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    /** A class registers its static @SubscribeEvent methods, an object its instance ones; a second register of the same target does nothing. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        listeners.putIfAbsent(target, Arrays.stream(type.getMethods())
                .filter(m -> m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass).toList());
    }

    /** Calls each registered method whose parameter accepts the event. */
    public void post(Event event) {
        listeners.forEach((target, methods) -> methods.stream().filter(m -> m.getParameterTypes()[0].isInstance(event)).forEach(m -> {
            try {
                m.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
