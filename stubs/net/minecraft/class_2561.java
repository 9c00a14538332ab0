package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Text: translatable and literal text. */
public interface class_2561 extends class_5348 {
	static class_5250 method_43471(String key) {
		return new class_5250(key, true, new Object[0]);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(key, true, args);
	}

	static class_5250 method_43470(String text) {
		return new class_5250(text, false, new Object[0]);
	}
}
