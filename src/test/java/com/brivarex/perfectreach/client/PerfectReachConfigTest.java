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
	private static final PerfectReachConfig CONFIG = PerfectReachConfig.INSTANCE;

	private static void write(String text) throws IOException {
		Files.createDirectories(configFile().getParent());
		Files.writeString(configFile(), text);
		CONFIG.load();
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
		assertEquals(2.5, CONFIG.getHitNowMin());
		assertEquals(2.0, CONFIG.getIndicatorScale());
		assertFalse(CONFIG.isPlayPerfectHitSound());
		CONFIG.setPerfectMax(3.25);
		CONFIG.save();
		Properties saved = saved();
		assertEquals(10, saved.size());
		assertEquals("3.25", saved.getProperty("perfectMax"));
		assertEquals("2.5", saved.getProperty("hitNowMin"));
		assertEquals("3.5", saved.getProperty("hitNowMaxNeutral"));
	}

	@Test
	void blankOrMalformedValuesGiveDefaults() throws IOException {
		CONFIG.setApproachStartBlocks(5);
		write("hitNowMin=\nperfectMax=far\ntooCloseThreshold= 2.5 \n");
		assertEquals(PerfectReachConfig.DEFAULT_HIT_NOW_MIN, CONFIG.getHitNowMin());
		assertEquals(PerfectReachConfig.DEFAULT_PERFECT_MAX, CONFIG.getPerfectMax());
		assertEquals(PerfectReachConfig.DEFAULT_APPROACH_START_BLOCKS, CONFIG.getApproachStartBlocks());
		assertEquals(2.5, CONFIG.getTooCloseThreshold());
	}

	@Test
	void onlyTrueInAnyCaseOrOneIsTrue() throws IOException {
		write("playPerfectHitSound=TrUe");
		assertTrue(CONFIG.isPlayPerfectHitSound());
		write("playPerfectHitSound=yes");
		assertFalse(CONFIG.isPlayPerfectHitSound());
		write("playPerfectHitSound=1");
		assertTrue(CONFIG.isPlayPerfectHitSound());
		write("playPerfectHitSound=0");
		write("playPerfectHitSound=");
		assertTrue(CONFIG.isPlayPerfectHitSound());
	}

	@Test
	void missingFileKeepsTheValues() {
		CONFIG.setMomentumThreshold(0.5);
		CONFIG.load();
		assertEquals(0.5, CONFIG.getMomentumThreshold());
		assertFalse(Files.exists(configFile()));
	}

	@Test
	void resetRestoresDefaultsAndSaves() throws IOException {
		CONFIG.setHitNowMaxRetreating(9);
		CONFIG.setPlayPerfectHitSound(false);
		CONFIG.resetToDefaults();
		assertEquals(PerfectReachConfig.DEFAULT_HIT_NOW_MAX_RETREATING, CONFIG.getHitNowMaxRetreating());
		assertEquals("3.32", saved().getProperty("hitNowMaxRetreating"));
		assertEquals("true", saved().getProperty("playPerfectHitSound"));
	}
}
