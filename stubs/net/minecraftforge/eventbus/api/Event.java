package net.minecraftforge.eventbus.api;

/** Stand-in for Forge 47, written for this project: the base of every event. */
public class Event {
}
