package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ItemTags: the swords tag. */
public final class class_3489 {
	public static final class_6862<class_1792> field_42611 = new class_6862<>("minecraft:item", "minecraft:swords");
}
