package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ActionResult: only PASS, the result the mod returns. */
public enum class_1269 {
	field_5811
}
