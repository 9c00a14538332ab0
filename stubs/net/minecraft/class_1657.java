package net.minecraft;

/** Stand-in for Minecraft 1.21.1's PlayerEntity: player-sized, eyes at 1.62 blocks. */
public abstract class class_1657 extends class_1309 {
	protected class_1657(class_1937 world) {
		super(world, 0.6, 1.8);
		this.eyeHeight = 1.62;
	}
}
