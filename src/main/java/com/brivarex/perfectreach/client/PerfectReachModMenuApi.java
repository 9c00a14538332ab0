/*
 * Gives Mod Menu a factory that builds the config screen for a given parent screen. If building it
 * fails, the error is logged and the parent screen is returned, so the menu stays where it was.
 */
package com.brivarex.perfectreach.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PerfectReachModMenuApi implements ModMenuApi {
	private static final Logger LOGGER = LoggerFactory.getLogger("PerfectReach");

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return (class_437 parent) -> {
			try {
				return new BrivaRexConfigScreen(parent);
			} catch (Throwable t) {
				LOGGER.error("Failed to open PerfectReach config screen", t);
				return parent;
			}
		};
	}
}
