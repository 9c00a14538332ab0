package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Selectable: a marker for widgets that take focus. */
public interface class_6379 {
}
