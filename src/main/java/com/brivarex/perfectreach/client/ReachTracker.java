package com.brivarex.perfectreach.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public final class ReachTracker {
	/**
	 * How long the last reach value stays visible after a hit.
	 */
	private static final long DISPLAY_DURATION_MS = 2500L;
	/**
	 * NaN marks that no hit has been recorded yet.
	 */
	private static double lastHitReach = Double.NaN;
	private static boolean lastHitWasPerfect;
	private static long lastHitTimeMs;

	public static void register() {
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Only the local player's attacks on the client side are measured; anything else
			// passes through untouched.
			if (!world.method_8608() || player != class_310.method_1551().field_1724) {
				return class_1269.field_5811;
			}
			if (!(entity instanceof class_1309) || !entity.method_5732()) {
				return class_1269.field_5811;
			}
			// The reach is recorded before the perfect check, so the HUD shows every counted hit,
			// not just perfect ones.
			double distance = player.method_5739(entity);
			lastHitReach = distance;
			lastHitTimeMs = System.currentTimeMillis();
			double perfectMin = PerfectReachConfig.INSTANCE.getHitNowMin();
			double perfectMax = PerfectReachConfig.INSTANCE.getPerfectMax();
			// Both bounds are inclusive. With defaults 2.95 and 3.45, a hit at 3.45 counts as
			// perfect and one at 3.46 does not.
			lastHitWasPerfect = distance >= perfectMin && distance <= perfectMax;
			if (lastHitWasPerfect && world != null && PerfectReachConfig.INSTANCE.isPlayPerfectHitSound()) {
				world.method_8396(player, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 0.35f, 1.25f);
			}
			// The same pass-through result is returned on every path, so the attack itself is
			// never blocked or changed.
			return class_1269.field_5811;
		});
	}

	/** Last registered reach in blocks (player to entity), or NaN if none. */
	public static double getLastHitReach() {
		return lastHitReach;
	}

	/** True if last hit was within the configured perfect range (hitNowMin to perfectMax). */
	public static boolean wasLastHitPerfect() {
		return lastHitWasPerfect;
	}

	/** True if we should show the reach distance in HUD (last hit was recent). */
	public static boolean isReachDisplayVisible() {
		// Example: a hit at time t stays visible until t + 2499 ms and is hidden from t + 2500 ms.
		return !Double.isNaN(lastHitReach) && (System.currentTimeMillis() - lastHitTimeMs) < DISPLAY_DURATION_MS;
	}
}
