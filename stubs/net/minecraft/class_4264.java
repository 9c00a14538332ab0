package net.minecraft;

/** Stand-in for Minecraft 1.21.1's PressableWidget. */
public abstract class class_4264 extends class_339 {
	protected class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public abstract void method_25306();
}
