package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for Fabric Loader's launcher (Knot). It reads fabric.mod.json from the classpath,
 * weaves the mixin configs named there with the real Mixin library, and defines the game's,
 * the loader's and the mod's classes in a class loader of its own that passes every class
 * through the Mixin transformer; then it starts the entrypoints. Each launch is a fresh game.
 */
public final class Knot extends ClassLoader {
	private static final String[] FROM_PARENT = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.", "com.google.", "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian."};
	private static Map<String, List<String>> entrypoints;

	private Knot(ClassLoader parent) {
		super(parent);
	}

	/** Starts the game class given first with the rest of the arguments, in a new temporary game folder. */
	public static void main(String[] args) throws Exception {
		ClassLoader game = launch(Files.createTempDirectory("perfectreach-game"));
		Thread.currentThread().setContextClassLoader(game);
		Method main = Class.forName(args[0], true, game).getMethod("main", String[].class);
		main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	/** Launches a fresh game with its folder at gameDir and returns the class loader that holds it. */
	public static synchronized ClassLoader launch(Path gameDir) throws Exception {
		// Fabric Loader's Knot launches the game once per process. Here each call starts a new
		// game, and only the first reads fabric.mod.json and sets up Mixin.
		if (entrypoints == null) bootstrap();
		Knot game = new Knot(Knot.class.getClassLoader());
		Class.forName("net.fabricmc.loader.impl.FabricLoaderImpl", true, game)
				.getMethod("start", Path.class, Map.class).invoke(null, gameDir, entrypoints);
		return game;
	}

	private static void bootstrap() throws Exception {
		JsonObject mod;
		try (InputStream in = Knot.class.getResourceAsStream("/fabric.mod.json")) {
			mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		Map<String, List<String>> found = new HashMap<>();
		for (Map.Entry<String, JsonElement> key : mod.getAsJsonObject("entrypoints").entrySet()) {
			List<String> names = new ArrayList<>();
			key.getValue().getAsJsonArray().forEach(name -> names.add(name.getAsString()));
			found.put(key.getKey(), names);
		}
		entrypoints = found;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : FROM_PARENT) {
			if (name.startsWith(prefix)) return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) throw new ClassNotFoundException(name);
					byte[] bytes = StubMixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
					c = defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}
}
