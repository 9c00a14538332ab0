package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Vec3d: an immutable vector of doubles. */
public class class_243 {
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public class_243 method_1020(class_243 o) {
		return new class_243(field_1352 - o.field_1352, field_1351 - o.field_1351, field_1350 - o.field_1350);
	}

	public class_243 method_1019(class_243 o) {
		return new class_243(field_1352 + o.field_1352, field_1351 + o.field_1351, field_1350 + o.field_1350);
	}

	public class_243 method_1021(double factor) {
		return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
	}

	public double method_1026(class_243 o) {
		return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350;
	}

	/** A zero vector stays zero rather than turning into NaN. */
	public class_243 method_1029() {
		double length = Math.sqrt(method_1026(this));
		return length == 0 ? this : method_1021(1 / length);
	}

	public double method_1022(class_243 o) {
		class_243 d = method_1020(o);
		return Math.sqrt(d.method_1026(d));
	}
}
