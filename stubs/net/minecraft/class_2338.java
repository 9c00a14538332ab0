package net.minecraft;

/** Stand-in for Minecraft 1.21.1's BlockPos: a block's whole coordinates. */
public class class_2338 {
	private final int x, y, z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + ", " + y + ", " + z;
	}
}
