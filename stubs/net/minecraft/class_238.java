package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.21.1's Box: an axis-aligned box. */
public class class_238 {
	final double[] min;
	final double[] max;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
		max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
	}

	boolean intersects(class_238 o) {
		for (int i = 0; i < 3; i++) {
			if (min[i] >= o.max[i] || o.min[i] >= max[i]) return false;
		}
		return true;
	}

	/** Where the segment from-to first enters the box; empty if it misses or starts inside. */
	public Optional<class_243> method_992(class_243 from, class_243 to) {
		double[] start = {from.field_1352, from.field_1351, from.field_1350};
		double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
		double enter = Double.NEGATIVE_INFINITY;
		double exit = Double.POSITIVE_INFINITY;
		for (int i = 0; i < 3; i++) {
			if (delta[i] == 0) {
				if (start[i] < min[i] || start[i] > max[i]) return Optional.empty();
				continue;
			}
			double a = (min[i] - start[i]) / delta[i];
			double b = (max[i] - start[i]) / delta[i];
			enter = Math.max(enter, Math.min(a, b));
			exit = Math.min(exit, Math.max(a, b));
		}
		if (enter > exit || enter < 0 || enter > 1) return Optional.empty();
		return Optional.of(from.method_1019(new class_243(delta[0], delta[1], delta[2]).method_1021(enter)));
	}
}
