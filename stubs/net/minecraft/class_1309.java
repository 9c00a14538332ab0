package net.minecraft;

/** Stand-in for Minecraft 1.21.1's LivingEntity: what it holds in its main hand. */
public abstract class class_1309 extends class_1297 {
	public class_1799 mainHand = new class_1799(null, 0);

	protected class_1309(class_1937 world, double width, double height) {
		super(world, width, height);
	}

	public class_1799 method_6047() {
		return mainHand;
	}
}
