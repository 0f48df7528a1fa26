package net.minecraft.world.entity;

/** Stand-in for Minecraft 1.20.1, written for this project: a type of entity, one instance per registered type. */
public class EntityType<T extends Entity> {
}
