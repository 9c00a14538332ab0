package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1's Entity: position, velocity, size, look angles and world.
 * A new entity joins its world's entity list.
 */
public abstract class class_1297 {
	public double x, y, z;
	public float yaw, pitch;
	public class_243 velocity = new class_243(0, 0, 0);
	public boolean attackable = true;
	protected double eyeHeight;
	private final double width, height;

	protected class_1297(class_1937 world, double width, double height) {
		this.width = width;
		this.height = height;
		this.eyeHeight = height * 0.85;
		if (world != null) world.entities.add(this);
	}

	public boolean method_5732() {
		return attackable;
	}

	/** As in the game, the distance between the feet positions, as a float. */
	public float method_5739(class_1297 other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public final double method_23317() {
		return x;
	}

	public final double method_23318() {
		return y;
	}

	public final double method_23321() {
		return z;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public final class_238 method_5829() {
		return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public final class_243 method_33571() {
		return new class_243(x, y + eyeHeight, z);
	}

	/** Yaw 0 looks along +z, yaw 90 along -x; pitch 90 looks straight down. */
	public final class_243 method_5828(float tickDelta) {
		double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
		return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
