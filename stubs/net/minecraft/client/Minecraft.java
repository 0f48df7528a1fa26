package net.minecraft.client;

/** Stand-in for Minecraft 1.20.1, written for this project: the client, handed to the config screen factory. */
public class Minecraft {
}
