package net.minecraft;

/** Stand-in for Minecraft 1.21.1's RenderTickCounter; the mod reads none of its timings. */
public interface class_9779 {
}
