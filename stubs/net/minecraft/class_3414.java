package net.minecraft;

/** Stand-in for Minecraft 1.21.1's SoundEvent: a sound id. */
public class class_3414 {
	private final String id;

	public class_3414(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}
}
