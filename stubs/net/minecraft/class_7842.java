package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TextWidget, a label (its AbstractTextWidget superclass is left out). */
public class class_7842 extends class_339 {
	public class_7842(int x, int y, int width, int height, class_2561 message, class_327 renderer) {
		super(x, y, width, height, message);
	}
}
