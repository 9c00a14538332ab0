package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.21.1's Item: an item and the item tags it is in. */
public class class_1792 {
	final Set<class_6862<class_1792>> tags;

	@SafeVarargs
	public class_1792(class_6862<class_1792>... tags) {
		this.tags = Set.of(tags);
	}
}
