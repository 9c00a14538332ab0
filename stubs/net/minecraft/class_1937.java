package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.21.1's World: its entities, its side and the sounds it was asked to play. */
public abstract class class_1937 {
	public final List<class_1297> entities = new ArrayList<>();
	public final List<String> playedSounds = new ArrayList<>();
	private final boolean isClient;

	protected class_1937(boolean isClient) {
		this.isClient = isClient;
	}

	public boolean method_8608() {
		return isClient;
	}

	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		List<class_1297> found = new ArrayList<>();
		for (class_1297 e : entities) {
			if (e != except && box.intersects(e.method_5829()) && predicate.test(e)) found.add(e);
		}
		return found;
	}

	public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		playedSounds.add(sound.id() + " (" + category + ") at " + pos + ", volume " + volume + ", pitch " + pitch);
	}
}
