package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Element: something on a screen that takes input. */
public interface class_364 {
	default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}
}
