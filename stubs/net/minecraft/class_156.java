package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's Util: opening a link records it instead of starting a browser. */
public class class_156 {
	public static final List<URI> OPENED = new ArrayList<>();

	public static class_158 method_668() {
		return class_158.LINUX;
	}

	public enum class_158 {
		LINUX;

		public void method_673(URI uri) {
			OPENED.add(uri);
		}
	}
}
