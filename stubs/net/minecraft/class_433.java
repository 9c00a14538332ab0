package net.minecraft;

/** Stand-in for Minecraft 1.21.1's GameMenuScreen; the game's own buttons are left out. */
public class class_433 extends class_437 {
	public class_433(boolean showMenu) {
		super(class_2561.method_43470("Game Menu"));
	}

	@Override
	protected void method_25426() {
	}
}
