package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

/**
 * Stand-in for Minecraft 1.21.1's MinecraftClient: player, world, pause, screens, and the two
 * moments at which the game fires the mod's events (a HUD frame and an attack).
 */
public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	public boolean paused;
	public int scaledWidth = 427;
	public int scaledHeight = 240;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public boolean method_1493() {
		return paused;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.method_25423(this, scaledWidth, scaledHeight);
	}

	/** Draws one HUD frame, whose end fires the HUD event as Fabric API does. */
	public class_332 renderHud() {
		class_332 context = new class_332(scaledWidth, scaledHeight);
		HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
		});
		return context;
	}

	/** The local player attacks, firing the attack event first as the game's client does. */
	public class_1269 attack(class_1297 target) {
		return AttackEntityCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, target, null);
	}
}
