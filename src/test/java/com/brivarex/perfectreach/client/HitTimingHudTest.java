/*
 * Checks the timing bar drawn under the crosshair: where it sits, how far it fills, which colour
 * it takes and when it is left out. Each test uses the InGame helpers to place a player with an
 * item and one or more targets near the +z ray. It then renders one HUD frame and reads the
 * recorded fills and texts. With the defaults the fill grows as the target nears from 8 blocks to
 * 3. The colour is blue while approaching, green inside the hit window and red when too close.
 */
package com.brivarex.perfectreach.client;

import static com.brivarex.perfectreach.client.InGame.frame;
import static com.brivarex.perfectreach.client.InGame.player;
import static com.brivarex.perfectreach.client.InGame.sword;
import static com.brivarex.perfectreach.client.InGame.target;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import net.minecraft.class_1297;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1835;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

@ExtendWith(InGame.class)
class HitTimingHudTest {
	/**
	 * Compared against entry 4 of the fill rectangle.
	 */
	private static final int BLUE = 0xFF4A90D8, GREEN = 0xFF5CD85C, RED = 0xFFE05050;

	/** The bar's fill as x1, y1, x2, y2, colour, or null when the bar is drawn empty. */
	private static int[] fill(class_332 hud) {
		assertTrue(hud.fills.size() >= 7, "bar drawn");
		// Seven rectangles mean an empty bar; an eighth, at index 1, is the fill.
		return hud.fills.size() == 8 ? hud.fills.get(1) : null;
	}

	@Test
	void barFillsBelowTheCrosshairAsTheTargetNears() {
		player(sword());
		target(0, 5.5);
		class_332 hud = frame();
		// 427x240 screen: the 52 px bar starts at x 187, 18 px below the centre; halfway from 8 to 3 blocks.
		assertArrayEquals(new int[] {187, 138, 213, 142, BLUE}, fill(hud));
		assertEquals(List.of(), hud.texts);
	}

	@Test
	void fillRunsFromApproachStartDownToThreeBlocks() {
		player(sword());
		class_1297 target = target(0, 8);
		// At 8 blocks the fill is zero, so the bar is drawn without one.
		assertEquals(null, fill(frame()));
		target.z = 3;
		assertEquals(52, fill(frame())[2] - 187);
		target.z = 2;
		// Closer than 3 blocks the fill stays at the full 52 px.
		assertEquals(52, fill(frame())[2] - 187);
	}

	@Test
	void tooCloseWinsOverHitNowWhichWinsOverApproach() {
		PerfectReachConfig.INSTANCE.setHitNowMin(2);
		player(sword());
		class_1297 target = target(0, 2.5);
		class_332 hud = frame();
		// With hitNowMin lowered to 2, 2.5 blocks is in the hit window yet still too close, so red
		// wins. "Too close" is 9 characters of 6 px, centred at 213 - 27 = 186 and 4 px under the
		// bar.
		assertEquals(RED, fill(hud)[4]);
		assertEquals(List.of(new class_332.Drawn("Too close", 186, 146, 0xFFE06060)), hud.texts);
		target.z = 3.25;
		hud = frame();
		assertEquals(GREEN, fill(hud)[4]);
		assertEquals("Hit now", hud.texts.get(0).text());
		target.z = 4;
		assertEquals(BLUE, fill(frame())[4]);
	}

	@Test
	void hitWindowEndFollowsClosingSpeed() {
		class_1297 player = player(sword());
		class_1297 target = target(0, 3.6);
		assertEquals(BLUE, fill(frame())[4]);
		player.velocity = new class_243(0, 0, 0.04);
		// A closing speed equal to the threshold, 0.04, still uses the neutral end of 3.5, so only
		// a speed above it stretches the window.
		assertEquals(BLUE, fill(frame())[4], "at the threshold the neutral end holds");
		player.velocity = new class_243(0, 0, 0.1);
		assertEquals(GREEN, fill(frame())[4], "closing in stretches the window to 3.68");
		target.z = 3.4;
		target.velocity = new class_243(0, 0, 0.2);
		// The player moves 0.1 forward and the target 0.2 away, a closing speed of -0.1. The
		// retreating end of 3.32 applies, and 3.4 falls outside it.
		assertEquals(BLUE, fill(frame())[4], "moving apart shrinks the window to 3.32");
		target.velocity = player.velocity;
		// Equal velocities give zero closing speed and the neutral end of 3.5 again.
		assertEquals(GREEN, fill(frame())[4]);
	}

	@Test
	void scaleIsClampedToQuarterAndThree() {
		player(sword());
		target(0, 3);
		PerfectReachConfig.INSTANCE.setIndicatorScale(10);
		int[] big = fill(frame());
		// Scale 10 clamps to 3: 52 × 3 = 156 px.
		assertEquals(156, big[2] - big[0]);
		PerfectReachConfig.INSTANCE.setIndicatorScale(0.1);
		int[] small = fill(frame());
		// Scale 0.1 clamps to 0.25: 52 / 4 = 13 px wide, 4 / 4 = 1 px high.
		assertEquals(13, small[2] - small[0]);
		assertEquals(1, small[3] - small[1]);
	}

	@Test
	void onlyMeleeWeaponsShowTheBar() {
		for (class_1792 weapon : List.of(new class_1743(), new class_1835())) {
			player(weapon);
			target(0, 5);
			// At 5 blocks the bar has a fill, hence 8 rectangles.
			assertEquals(8, frame().fills.size());
		}
		player(new class_1792());
		target(0, 5);
		assertEquals(List.of(), frame().fills);
		player(null);
		target(0, 5);
		assertEquals(List.of(), frame().fills);
	}

	@Test
	void nothingDrawnWithoutTargetOnTheRayOrWhilePaused() {
		player(sword());
		class_1297 target = target(1.5, 5);
		assertEquals(List.of(), frame().fills);
		target.x = 0;
		// Back on the ray, but pausing the client still leaves out the whole bar.
		class_310.method_1551().paused = true;
		assertEquals(List.of(), frame().fills);
	}

	@Test
	void nearestLivingAttackableEntityOnTheRayIsTheTarget() {
		player(sword());
		target(0, 6);
		new class_1297(class_310.method_1551().field_1687, 0.6, 1.8) {
		}.z = 4;
		target(0, 4.5).attackable = false;
		target(1.5, 4);
		// Only the living target 6 blocks ahead counts: 40% of the way from 8 to 3 blocks.
		assertEquals(20, fill(frame())[2] - 187);
		target(0, 5);
		// A living target at 5 blocks is now the nearest: 3 / 5 of 52 px is 31.2, drawn as 31.
		assertEquals(31, fill(frame())[2] - 187);
	}
}
