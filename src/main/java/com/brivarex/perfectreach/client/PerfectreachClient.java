/*
 * Client start-up hook: it registers ReachTracker's attack listener, which records each hit's
 * distance, then calls register on a new HitTimingHud.
 */
package com.brivarex.perfectreach.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PerfectreachClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ReachTracker.register();
		new HitTimingHud().register();
	}
}
