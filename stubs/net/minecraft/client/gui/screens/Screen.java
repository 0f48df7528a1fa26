package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft 1.20.1, written for this project: a screen with its title, nothing drawn. */
public class Screen {
    public final Component title;

    public Screen(Component title) {
        this.title = title;
    }
}
