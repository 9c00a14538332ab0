package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClickableWidget: position, size and message; it draws nothing. */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
	private final int x, width, height;
	private int y;
	private class_2561 message;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	@Override
	public void method_46419(int y) {
		this.y = y;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public class_2561 getMessage() {
		return message;
	}
}
