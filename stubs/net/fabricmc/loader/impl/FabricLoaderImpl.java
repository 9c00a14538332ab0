package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * Stand-in for Fabric Loader's loader inside the game: one per game class loader, started by the
 * launch (Knot) with the game folder and the entrypoints of fabric.mod.json.
 */
public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
	private Path gameDir;
	private Map<String, List<String>> entrypoints = Map.of();

	/** Runs the main entrypoints, creates the client as the game does, then runs the client entrypoints. */
	public static void start(Path gameDir, Map<String, List<String>> entrypoints) {
		INSTANCE.gameDir = gameDir;
		INSTANCE.entrypoints = entrypoints;
		INSTANCE.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		new class_310();
		INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	@Override
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> instances = new ArrayList<>();
		for (String name : entrypoints.getOrDefault(key, List.of())) {
			try {
				// Builds new instances on every call, unlike Fabric Loader, which creates each
				// entrypoint once.
				instances.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create entrypoint " + name, e);
			}
		}
		return instances;
	}
}
