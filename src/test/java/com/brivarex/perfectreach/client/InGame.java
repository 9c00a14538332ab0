package com.brivarex.perfectreach.client;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Knot;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3489;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Runs each test of a class in a game of its own: Knot reads fabric.mod.json, weaves the mixins
 * and starts the entrypoints in a fresh game folder, and the test body runs in that game's class
 * loader. The helpers set the scene there.
 */
public class InGame implements InvocationInterceptor {
	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
			ExtensionContext extensionContext) throws Throwable {
		// JUnit's own call is skipped, and the test runs again below in a fresh game. This way
		// statics such as the config and the client start anew for each test.
		invocation.skip();
		Path gameDir = Files.createTempDirectory("perfectreach-test");
		try {
			// Loading the class by name through the game's loader gives a woven copy of the test
			// class that sees only that game.
			Class<?> test = Class.forName(context.getExecutable().getDeclaringClass().getName(), true, Knot.launch(gameDir));
			Constructor<?> constructor = test.getDeclaredConstructor();
			Method method = test.getDeclaredMethod(context.getExecutable().getName());
			// Test classes and methods are package-private.
			constructor.setAccessible(true);
			method.setAccessible(true);
			method.invoke(constructor.newInstance());
		} catch (InvocationTargetException e) {
			// Rethrow the test's own failure rather than the reflection wrapper.
			throw e.getCause();
		} finally {
			try (Stream<Path> files = Files.walk(gameDir)) {
				// Reverse order deletes files before their folders. A failed delete is ignored.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
	}

	static class_1792 sword() {
		return new class_1792(class_3489.field_42611);
	}

	/** The local player in a client world at 0, 64, 0, looking along +z with the item in hand. */
	static class_746 player(class_1792 item) {
		// Call this before target(). Each call makes a new world, and a target joins the world
		// that is current when it is made.
		class_310 client = class_310.method_1551();
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(client.field_1687);
		client.field_1724.y = 64;
		client.field_1724.mainHand = new class_1799(item, 1);
		return client.field_1724;
	}

	/** A living target in the player's world, z blocks ahead of the player. */
	static class_1309 target(double x, double z) {
		class_1309 target = new class_1309(class_310.method_1551().field_1687, 0.6, 1.95) {
		};
		target.x = x;
		target.y = 64;
		target.z = z;
		return target;
	}

	static class_332 frame() {
		return class_310.method_1551().renderHud();
	}

	static Path configFile() {
		return FabricLoader.getInstance().getConfigDir().resolve("perfectreach.properties");
	}
}
