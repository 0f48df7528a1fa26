package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge 47, written for this project: posted on the mod bus about the mod's configs. */
public class ModConfigEvent extends Event {
    /** Posted once a config has been read from its file. */
    public static class Loading extends ModConfigEvent {
    }
}
