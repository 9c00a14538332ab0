package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ItemStack: an item and a count. */
public final class class_1799 {
	private final class_1792 item;
	private final int count;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return !method_7960() && item.tags.contains(tag);
	}

	public class_1792 method_7909() {
		return item;
	}
}
