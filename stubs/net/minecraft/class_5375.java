package net.minecraft;

/** Stand-in for Minecraft 1.21.1's PackScreen; the pack lists are left out. */
public class class_5375 extends class_437 {
	public class_5375(class_2561 title) {
		super(title);
	}

	@Override
	protected void method_25426() {
	}
}
