package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TagKey: a tag of one registry, equal by registry and id. */
public record class_6862<T>(String registry, String id) {
}
