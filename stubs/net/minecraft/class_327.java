package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TextRenderer: every character 6 pixels wide, lines 9 high. */
public class class_327 {
	public final int field_2000 = 9;

	public int method_27525(class_5348 text) {
		return text.getString().length() * 6;
	}
}
