/*
 * Checks that the entrypoints named in fabric.mod.json resolve to the mod's classes. It also
 * checks that the ModSite button is added to the game menu, a game-options screen and the pack
 * screen, and that each press opens the site.
 */
package com.brivarex.perfectreach.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.brivarex.perfectreach.Perfectreach;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5375;

@ExtendWith(InGame.class)
class ModLaunchTest {
	@Test
	void loaderFindsTheEntrypointsOfFabricModJson() {
		FabricLoader loader = FabricLoader.getInstance();
		assertInstanceOf(Perfectreach.class, loader.getEntrypoints("main", ModInitializer.class).get(0));
		assertInstanceOf(PerfectreachClient.class, loader.getEntrypoints("client", ClientModInitializer.class).get(0));
		ModMenuApi modMenu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);
		// The factory builds the screen even with a null parent.
		assertInstanceOf(BrivaRexConfigScreen.class, modMenu.getModConfigScreenFactory().create(null));
	}

	@Test
	void modSiteButtonIsWovenIntoTheThreeScreens() {
		class_310 client = class_310.method_1551();
		for (class_437 screen : List.of(new class_433(true), new class_4667(class_2561.method_43470("Video Settings")) {
		}, new class_5375(class_2561.method_43470("Resource Packs")))) {
			client.method_1507(screen);
			class_4185 button = screen.button("ModSite");
			// Same place on all three screens: 339 + 80 = 419, which is 8 px from the 427 px
			// screen's right edge and 8 px from the top.
			assertEquals(List.of("ModSite", 339, 8, 80), List.of(button.getMessage().getString(), button.getX(), button.getY(), button.getWidth()));
			button.method_25306();
		}
		URI site = URI.create("https://modsite.example");
		// Each test runs in a fresh game, so OPENED holds exactly the three presses in order.
		assertEquals(List.of(site, site, site), class_156.OPENED);
	}
}
