package net.minecraft;

/** Stand-in for Minecraft 1.21.1's StringVisitable: text that reads as a plain string. */
public interface class_5348 {
	String getString();
}
