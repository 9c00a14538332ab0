package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Stand-in for Minecraft 1.21.1's MutableText. A translation key is looked up in
 * assets/&lt;namespace&gt;/lang/en_us.json on the classpath, for the key's first segment and for
 * minecraft, with %s filled from the arguments; a key no file holds shows as itself.
 */
public class class_5250 implements class_2561 {
	private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
	private final String content;
	private final boolean translatable;
	private final Object[] args;

	class_5250(String content, boolean translatable, Object[] args) {
		this.content = content;
		this.translatable = translatable;
		this.args = args;
	}

	@Override
	public String getString() {
		if (!translatable) return content;
		for (String namespace : new String[] {content.split("\\.")[0], "minecraft"}) {
			String template = language(namespace).get(content);
			if (template != null) return String.format(template, args);
		}
		return content;
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> language(String namespace) {
		return LANGUAGES.computeIfAbsent(namespace, ns -> {
			try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
				return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
		});
	}

	@Override
	public String toString() {
		return getString();
	}
}
