/*
 * Checks how the settings are read from and written to perfectreach.properties in the game's
 * config folder. write() puts text in that file and reloads the shared INSTANCE, and saved() reads
 * the file back as Properties. This lets each test compare the settings object with what is on
 * disk. Each test starts with no file, because InGame gives every test a fresh game folder.
 */
package com.brivarex.perfectreach.client;

import static com.brivarex.perfectreach.client.InGame.configFile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class PerfectReachConfigTest {

	private static void write(String text) throws IOException {
		// Created first, so that writing works when the folder is absent.
		Files.createDirectories(configFile().getParent());
		Files.writeString(configFile(), text);
		// Reloading after every write makes the settings reflect exactly this text.
		PerfectReachConfig.INSTANCE.load();
	}

	static Properties saved() throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(configFile())) {
			properties.load(reader);
		}
		return properties;
	}

	@Test
	void fileIsReadAndSaveWritesAllTenKeys() throws IOException {
		write("hitNowMin=2.5\nindicatorScale=2\nplayPerfectHitSound=false\n");
		assertEquals(2.5, PerfectReachConfig.INSTANCE.getHitNowMin());
		assertEquals(2.0, PerfectReachConfig.INSTANCE.getIndicatorScale());
		assertFalse(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
		PerfectReachConfig.INSTANCE.setPerfectMax(3.25);
		PerfectReachConfig.INSTANCE.save();
		Properties saved = saved();
		// Keys absent from the file are still saved with their current values, so all ten appear.
		assertEquals(10, saved.size());
		assertEquals("3.25", saved.getProperty("perfectMax"));
		assertEquals("2.5", saved.getProperty("hitNowMin"));
		// hitNowMaxNeutral was not in the file, so its default of 3.5 is saved.
		assertEquals("3.5", saved.getProperty("hitNowMaxNeutral"));
	}

	@Test
	void blankOrMalformedValuesGiveDefaults() throws IOException {
		PerfectReachConfig.INSTANCE.setApproachStartBlocks(5);
		// Blank and non-numeric values fall back to their defaults. A key left out of an existing
		// file also resets to its default, undoing the 5 set above. The spaces around 2.5 are
		// trimmed.
		write("hitNowMin=\nperfectMax=far\ntooCloseThreshold= 2.5 \n");
		assertEquals(PerfectReachConfig.DEFAULT_HIT_NOW_MIN, PerfectReachConfig.INSTANCE.getHitNowMin());
		assertEquals(PerfectReachConfig.DEFAULT_PERFECT_MAX, PerfectReachConfig.INSTANCE.getPerfectMax());
		assertEquals(PerfectReachConfig.DEFAULT_APPROACH_START_BLOCKS, PerfectReachConfig.INSTANCE.getApproachStartBlocks());
		assertEquals(2.5, PerfectReachConfig.INSTANCE.getTooCloseThreshold());
	}

	@Test
	void onlyTrueInAnyCaseOrOneIsTrue() throws IOException {
		write("playPerfectHitSound=TrUe");
		assertTrue(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
		write("playPerfectHitSound=yes");
		// Anything other than true in any case, or 1, reads as false.
		assertFalse(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
		write("playPerfectHitSound=1");
		assertTrue(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
		write("playPerfectHitSound=0");
		// After 0 sets false, a blank value gives the default, which is true.
		write("playPerfectHitSound=");
		assertTrue(PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
	}

	@Test
	void missingFileKeepsTheValues() {
		PerfectReachConfig.INSTANCE.setMomentumThreshold(0.5);
		// Without a file, load() keeps the current values and creates no file.
		PerfectReachConfig.INSTANCE.load();
		assertEquals(0.5, PerfectReachConfig.INSTANCE.getMomentumThreshold());
		assertFalse(Files.exists(configFile()));
	}

	@Test
	void resetRestoresDefaultsAndSaves() throws IOException {
		PerfectReachConfig.INSTANCE.setHitNowMaxRetreating(9);
		PerfectReachConfig.INSTANCE.setPlayPerfectHitSound(false);
		// resetToDefaults also saves, so the file exists straight after it.
		PerfectReachConfig.INSTANCE.resetToDefaults();
		assertEquals(PerfectReachConfig.DEFAULT_HIT_NOW_MAX_RETREATING, PerfectReachConfig.INSTANCE.getHitNowMaxRetreating());
		assertEquals("3.32", saved().getProperty("hitNowMaxRetreating"));
		assertEquals("true", saved().getProperty("playPerfectHitSound"));
	}
}
