/*
 * Checks the settings screen that the modmenu entrypoint builds: its nine number fields, the sound
 * toggle, Done, closing, Reset and wheel scrolling. Each test opens the screen over its own
 * game-menu parent through the entrypoint's factory. It then drives the screen by typing into
 * fields and pressing buttons found by their labels. Finally it checks the client's current
 * screen, the settings object and the saved properties file.
 */
package com.brivarex.perfectreach.client;

import static com.brivarex.perfectreach.client.InGame.configFile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_433;

@ExtendWith(InGame.class)
class BrivaRexConfigScreenTest {
	private static final class_310 CLIENT = class_310.method_1551();
	private final class_437 parent = new class_433(true);

	/** Opens the settings the way Mod Menu does, through the modmenu entrypoint's factory. */
	private class_437 open() {
		// The parent passed to the factory is the screen that Done and closing return to.
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		CLIENT.method_1507(api.getModConfigScreenFactory().create(parent));
		return CLIENT.field_1755;
	}

	private static List<class_342> fields(class_437 screen) {
		// Field order follows children(); distinct() drops repeats, so indexes 0 to 8 name the
		// nine fields.
		return screen.children().stream().filter(c -> c instanceof class_342).map(c -> (class_342) c).distinct().toList();
	}

	@Test
	void doneWritesTheFieldsSavesAndReturnsToTheParent() throws IOException {
		class_437 screen = open();
		assertEquals(9, fields(screen).size());
		fields(screen).get(0).method_1852("3.6");
		// The toggle is found by its current label; pressing it turns the sound off, which Done
		// then saves as false.
		screen.button("ON").method_25306();
		screen.button("Done").method_25306();
		assertSame(parent, CLIENT.field_1755);
		// Field 0 holds hitNowMaxNeutral; the typed 3.6 reaches the file only through Done.
		assertEquals("3.6", PerfectReachConfigTest.saved().getProperty("hitNowMaxNeutral"));
		assertEquals("false", PerfectReachConfigTest.saved().getProperty("playPerfectHitSound"));
		screen.button("modsite.example").method_25306();
		// Each test runs in a fresh game, so OPENED holds only this press.
		assertEquals(List.of(URI.create("https://modsite.example")), class_156.OPENED);
	}

	@Test
	void badOrBlankTextKeepsTheOldValue() {
		PerfectReachConfig.INSTANCE.setHitNowMin(2.5);
		class_437 screen = open();
		// Field 3 is hitNowMin and field 4 is tooCloseThreshold. Blank text and non-numeric text
		// both leave the old value, here 2.5 and the default.
		fields(screen).get(3).method_1852("");
		fields(screen).get(4).method_1852("near");
		screen.button("Done").method_25306();
		assertEquals(2.5, PerfectReachConfig.INSTANCE.getHitNowMin());
		assertEquals(PerfectReachConfig.DEFAULT_TOO_CLOSE_THRESHOLD, PerfectReachConfig.INSTANCE.getTooCloseThreshold());
	}

	@Test
	void escReturnsToTheParentWithoutSaving() {
		open().method_25419();
		assertSame(parent, CLIENT.field_1755);
		// Closing without Done writes nothing, so the fresh game folder still has no config file.
		assertFalse(Files.exists(configFile()));
	}

	@Test
	void resetRefreshesFieldsAndToggle() {
		PerfectReachConfig.INSTANCE.setPlayPerfectHitSound(false);
		class_437 screen = open();
		fields(screen).get(0).method_1852("9");
		screen.button("Reset to defaults").method_25306();
		// Reset discards the typed 9, refreshes field 0 to the default 3.5 and sets the toggle's
		// label back to ON.
		assertEquals("3.5", fields(screen).get(0).method_1882());
		assertEquals("ON", screen.button("ON").getMessage().getString());
		assertTrue(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
	}

	@Test
	void wheelScrollsWithinTheContent() {
		class_437 screen = open();
		class_339 done = screen.button("Done");
		class_339 firstLabel = (class_339) screen.children().get(0);
		// A wheel value of -100 scrolls down until clamped, and the call reports the event as
		// handled.
		assertTrue(screen.method_25401(0, 0, 0, -100));
		// The Done button's bottom meets the 240 px screen's bottom.
		assertEquals(220, done.getY());
		// The content scrolls 259 px at most, the amount that brings Done's bottom edge to the
		// screen's bottom.
		assertEquals(36 - 259, firstLabel.getY());
		screen.method_25401(0, 0, 0, 1);
		// One notch up moves the content 20 px back.
		assertEquals(240, done.getY());
		screen.method_25401(0, 0, 0, 100);
		// Scrolling far up clamps at the first label's resting y of 36.
		assertEquals(36, firstLabel.getY());
	}
}
