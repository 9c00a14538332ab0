package net.minecraft;

/** Stand-in for Minecraft 1.21.1's SoundEvents: the one sound the mod plays. */
public class class_3417 {
	public static final class_3414 field_14627 = new class_3414("entity.experience_orb.pickup");
}
