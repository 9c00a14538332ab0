package net.minecraft;

/** Stand-in for Minecraft 1.21.1's GameOptionsScreen, the base of the option screens; its list is left out. */
public abstract class class_4667 extends class_437 {
	protected class_4667(class_2561 title) {
		super(title);
	}

	@Override
	protected void method_25426() {
	}
}
