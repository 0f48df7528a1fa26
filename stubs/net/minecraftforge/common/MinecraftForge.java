package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge 47, written for this project: the game's event bus. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus();
}
