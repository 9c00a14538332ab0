package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi, the type of the modmenu entrypoint. */
public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return screen -> null;
	}
}
