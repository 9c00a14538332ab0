/*
 * Holds the client's hit-distance settings in one shared instance, which reads a properties file
 * from the loader's config directory when it is first created. load handles each key on its own
 * and uses the built-in default when a key is missing, blank or unparsable. save writes every
 * current value back. Setters change memory only, while resetToDefaults restores all defaults and
 * saves at once. Read and write errors are swallowed without logging, and a failed load leaves
 * every field as it was.
 */
package com.brivarex.perfectreach.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Hit timing settings. Persisted in config/perfectreach.properties.
 * All distances in blocks.
 */
@Environment(EnvType.CLIENT)
public final class PerfectReachConfig {
	/**
	 * Built during class initialization, so the constructor's load runs the first time this class
	 * is touched, and every reader and writer shares this one mutable object.
	 */
	public static final PerfectReachConfig INSTANCE = new PerfectReachConfig();

	private static final String FILE_NAME = "perfectreach.properties";
	/**
	 * load and save use the same keys, so renaming one makes load ignore the value already on disk
	 * and fall back to the default.
	 */
	private static final String HIT_NOW_MAX_NEUTRAL = "hitNowMaxNeutral";
	private static final String HIT_NOW_MAX_APPROACHING = "hitNowMaxApproaching";
	private static final String HIT_NOW_MAX_RETREATING = "hitNowMaxRetreating";
	private static final String HIT_NOW_MIN = "hitNowMin";
	private static final String TOO_CLOSE_THRESHOLD = "tooCloseThreshold";
	private static final String MOMENTUM_THRESHOLD = "momentumThreshold";
	private static final String APPROACH_START_BLOCKS = "approachStartBlocks";
	private static final String PERFECT_MAX = "perfectMax";
	private static final String INDICATOR_SCALE = "indicatorScale";
	private static final String PLAY_PERFECT_HIT_SOUND = "playPerfectHitSound";

	/**
	 * Each default is the field's initial value, the fallback for a missing or bad key in load,
	 * and the value resetToDefaults restores; with these defaults the perfect range checked by
	 * ReachTracker runs from 2.95 to 3.45 blocks.
	 */
	public static final double DEFAULT_HIT_NOW_MAX_NEUTRAL = 3.5;
	public static final double DEFAULT_HIT_NOW_MAX_APPROACHING = 3.68;
	public static final double DEFAULT_HIT_NOW_MAX_RETREATING = 3.32;
	public static final double DEFAULT_HIT_NOW_MIN = 2.95;
	public static final double DEFAULT_TOO_CLOSE_THRESHOLD = 2.85;
	public static final double DEFAULT_MOMENTUM_THRESHOLD = 0.04;
	public static final double DEFAULT_APPROACH_START_BLOCKS = 8.0;
	public static final double DEFAULT_PERFECT_MAX = 3.45;
	public static final double DEFAULT_INDICATOR_SCALE = 1.0;
	public static final boolean DEFAULT_PLAY_PERFECT_HIT_SOUND = true;

	private double hitNowMaxNeutral = DEFAULT_HIT_NOW_MAX_NEUTRAL;
	private double hitNowMaxApproaching = DEFAULT_HIT_NOW_MAX_APPROACHING;
	private double hitNowMaxRetreating = DEFAULT_HIT_NOW_MAX_RETREATING;
	/** Lower bound of the perfect hit range. */
	private double hitNowMin = DEFAULT_HIT_NOW_MIN;
	private double tooCloseThreshold = DEFAULT_TOO_CLOSE_THRESHOLD;
	private double momentumThreshold = DEFAULT_MOMENTUM_THRESHOLD;
	private double approachStartBlocks = DEFAULT_APPROACH_START_BLOCKS;
	/** Upper bound of the perfect hit range. */
	private double perfectMax = DEFAULT_PERFECT_MAX;
	/** Scale of the indicator (1 = default size). */
	private double indicatorScale = DEFAULT_INDICATOR_SCALE;
	/** Play experience orb sound when a perfect hit is registered. */
	private boolean playPerfectHitSound = DEFAULT_PLAY_PERFECT_HIT_SOUND;

	/**
	 * Private, so INSTANCE is the only object; loading here means it starts from the file's
	 * values, or from the defaults when no file exists.
	 */
	private PerfectReachConfig() {
		load();
	}

	private Path getConfigPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
	}

	public void load() {
		Path path = getConfigPath();
		// A missing file keeps the current values (the defaults on first start), and no file is
		// created until save runs.
		if (!Files.exists(path)) {
			return;
		}
		Properties properties = new Properties();
		try (BufferedReader reader = Files.newBufferedReader(path)) {
			// The whole file is read before any field is assigned, so an IOException here leaves
			// every field untouched.
			properties.load(reader);
			// Each key falls back on its own: a file with hitNowMin=abc yields 2.95 for that field
			// while the other keys keep their file values. Text such as NaN or Infinity parses and
			// is kept.
			hitNowMaxNeutral = parseDouble(properties.getProperty(HIT_NOW_MAX_NEUTRAL), DEFAULT_HIT_NOW_MAX_NEUTRAL);
			hitNowMaxApproaching = parseDouble(properties.getProperty(HIT_NOW_MAX_APPROACHING), DEFAULT_HIT_NOW_MAX_APPROACHING);
			hitNowMaxRetreating = parseDouble(properties.getProperty(HIT_NOW_MAX_RETREATING), DEFAULT_HIT_NOW_MAX_RETREATING);
			hitNowMin = parseDouble(properties.getProperty(HIT_NOW_MIN), DEFAULT_HIT_NOW_MIN);
			tooCloseThreshold = parseDouble(properties.getProperty(TOO_CLOSE_THRESHOLD), DEFAULT_TOO_CLOSE_THRESHOLD);
			momentumThreshold = parseDouble(properties.getProperty(MOMENTUM_THRESHOLD), DEFAULT_MOMENTUM_THRESHOLD);
			approachStartBlocks = parseDouble(properties.getProperty(APPROACH_START_BLOCKS), DEFAULT_APPROACH_START_BLOCKS);
			perfectMax = parseDouble(properties.getProperty(PERFECT_MAX), DEFAULT_PERFECT_MAX);
			indicatorScale = parseDouble(properties.getProperty(INDICATOR_SCALE), DEFAULT_INDICATOR_SCALE);
			playPerfectHitSound = parseBoolean(properties.getProperty(PLAY_PERFECT_HIT_SOUND), DEFAULT_PLAY_PERFECT_HIT_SOUND);
		} catch (IOException ignored) {
		}
	}

	public void save() {
		Properties properties = new Properties();
		// A double's string form reads back exactly through parseDouble, so a save followed by a
		// load returns the same values; for example, 3.68 stays 3.68.
		properties.setProperty(HIT_NOW_MAX_NEUTRAL, String.valueOf(hitNowMaxNeutral));
		properties.setProperty(HIT_NOW_MAX_APPROACHING, String.valueOf(hitNowMaxApproaching));
		properties.setProperty(HIT_NOW_MAX_RETREATING, String.valueOf(hitNowMaxRetreating));
		properties.setProperty(HIT_NOW_MIN, String.valueOf(hitNowMin));
		properties.setProperty(TOO_CLOSE_THRESHOLD, String.valueOf(tooCloseThreshold));
		properties.setProperty(MOMENTUM_THRESHOLD, String.valueOf(momentumThreshold));
		properties.setProperty(APPROACH_START_BLOCKS, String.valueOf(approachStartBlocks));
		properties.setProperty(PERFECT_MAX, String.valueOf(perfectMax));
		properties.setProperty(INDICATOR_SCALE, String.valueOf(indicatorScale));
		properties.setProperty(PLAY_PERFECT_HIT_SOUND, String.valueOf(playPerfectHitSound));
		try {
			// Creates the config directory first so that the first save works even when the
			// directory does not exist yet; an existing directory is left as it is.
			Files.createDirectories(getConfigPath().getParent());
			// Rewrites the whole file, so any key not set above is dropped from it.
			try (BufferedWriter writer = Files.newBufferedWriter(getConfigPath())) {
				properties.store(writer, "PerfectReach timing config. Edit or reset in mod config screen.");
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Unlike the setters, this persists at once, so the file holds the defaults as soon as it
	 * returns, unless the write fails.
	 */
	public void resetToDefaults() {
		hitNowMaxNeutral = DEFAULT_HIT_NOW_MAX_NEUTRAL;
		hitNowMaxApproaching = DEFAULT_HIT_NOW_MAX_APPROACHING;
		hitNowMaxRetreating = DEFAULT_HIT_NOW_MAX_RETREATING;
		hitNowMin = DEFAULT_HIT_NOW_MIN;
		tooCloseThreshold = DEFAULT_TOO_CLOSE_THRESHOLD;
		momentumThreshold = DEFAULT_MOMENTUM_THRESHOLD;
		approachStartBlocks = DEFAULT_APPROACH_START_BLOCKS;
		perfectMax = DEFAULT_PERFECT_MAX;
		indicatorScale = DEFAULT_INDICATOR_SCALE;
		playPerfectHitSound = DEFAULT_PLAY_PERFECT_HIT_SOUND;
		save();
	}

	/**
	 * Absent or blank text gives the default; otherwise only "true" in any case, or "1", counts as
	 * true, so " TRUE " gives true but "yes" gives false, not the default.
	 */
	private static boolean parseBoolean(String s, boolean def) {
		if (s == null || s.isBlank()) {
			return def;
		}
		return "true".equalsIgnoreCase(s.trim()) || "1".equals(s.trim());
	}

	/**
	 * Trims before parsing, so " 3.5 " reads as 3.5; text that is not a number, such as "3,5",
	 * returns the default instead of throwing.
	 */
	private static double parseDouble(String s, double def) {
		if (s == null || s.isBlank()) {
			return def;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public double getHitNowMaxNeutral() {
		return hitNowMaxNeutral;
	}

	public double getHitNowMaxApproaching() {
		return hitNowMaxApproaching;
	}

	public double getHitNowMaxRetreating() {
		return hitNowMaxRetreating;
	}

	public double getHitNowMin() {
		return hitNowMin;
	}

	public double getTooCloseThreshold() {
		return tooCloseThreshold;
	}

	public double getMomentumThreshold() {
		return momentumThreshold;
	}

	public double getApproachStartBlocks() {
		return approachStartBlocks;
	}

	public double getPerfectMax() {
		return perfectMax;
	}

	public double getIndicatorScale() {
		return indicatorScale;
	}

	public boolean isPlayPerfectHitSound() {
		return playPerfectHitSound;
	}

	/**
	 * Setters assign without any check and without saving; call save afterwards to keep a change
	 * across restarts.
	 */
	public void setHitNowMaxNeutral(double value) {
		this.hitNowMaxNeutral = value;
	}

	public void setHitNowMaxApproaching(double value) {
		this.hitNowMaxApproaching = value;
	}

	public void setHitNowMaxRetreating(double value) {
		this.hitNowMaxRetreating = value;
	}

	/**
	 * ReachTracker counts a hit as perfect when hitNowMin <= distance <= perfectMax, so a value
	 * above perfectMax leaves no distance that counts as perfect.
	 */
	public void setHitNowMin(double value) {
		this.hitNowMin = value;
	}

	public void setTooCloseThreshold(double value) {
		this.tooCloseThreshold = value;
	}

	public void setMomentumThreshold(double value) {
		this.momentumThreshold = value;
	}

	public void setApproachStartBlocks(double value) {
		this.approachStartBlocks = value;
	}

	public void setPerfectMax(double value) {
		this.perfectMax = value;
	}

	public void setIndicatorScale(double value) {
		this.indicatorScale = value;
	}

	public void setPlayPerfectHitSound(boolean value) {
		this.playPerfectHitSound = value;
	}
}
