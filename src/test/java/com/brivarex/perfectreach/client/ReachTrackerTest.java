/*
 * Checks how hits on entities become the last reach, the perfect flag, the top-right HUD text and
 * the hit sound. Each test attacks through the client or the attack callback. It then reads
 * ReachTracker's static state, the recorded HUD texts or the sounds the world played.
 */
package com.brivarex.perfectreach.client;

import static com.brivarex.perfectreach.client.InGame.frame;
import static com.brivarex.perfectreach.client.InGame.player;
import static com.brivarex.perfectreach.client.InGame.sword;
import static com.brivarex.perfectreach.client.InGame.target;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

@ExtendWith(InGame.class)
class ReachTrackerTest {
	private static final class_310 CLIENT = class_310.method_1551();

	@Test
	void attackShowsReachTopRightAndPerfect() {
		player(new class_1792());
		// A plain item is enough: unlike the bar, the reach display needs no melee weapon, and the
		// tracker lets the attack pass.
		assertEquals(class_1269.field_5811, CLIENT.attack(target(0, 3.25)));
		class_332 hud = frame();
		// "Reach: 3.25 blocks" is 18 characters of 6 px, ending 8 px from the 427 px edge.
		assertEquals(List.of(new class_332.Drawn("Reach: 3.25 blocks", 311, 8, 0xFFE0E0E0),
				new class_332.Drawn("Perfect!", 371, 19, 0xFF70E070)), hud.texts);
	}

	@Test
	void perfectHitPlaysTheOrbSoundWhileItIsOn() {
		player(sword());
		class_1309 target = target(0, 3);
		CLIENT.attack(target);
		// At 3 blocks a sword hit is perfect with the defaults, so one orb sound plays at the
		// player's position.
		assertEquals(List.of("entity.experience_orb.pickup (player) at 0, 64, 0, volume 0.35, pitch 1.25"), CLIENT.field_1687.playedSounds);
		PerfectReachConfig.INSTANCE.setPlayPerfectHitSound(false);
		CLIENT.attack(target);
		// With the sound off, a second perfect hit adds nothing.
		assertEquals(1, CLIENT.field_1687.playedSounds.size());
	}

	@Test
	void perfectRangeIsInclusive() {
		PerfectReachConfig.INSTANCE.setHitNowMin(2.5);
		PerfectReachConfig.INSTANCE.setPerfectMax(3.5);
		player(sword());
		for (double distance : new double[] {2.5, 3.5, 2.25, 3.75}) {
			CLIENT.attack(target(0, distance));
			assertEquals(distance, ReachTracker.getLastHitReach());
			// Both ends count: 2.5 (hitNowMin) and 3.5 (perfectMax) are perfect, while 2.25 and
			// 3.75 are not.
			assertEquals(distance == 2.5 || distance == 3.5, ReachTracker.wasLastHitPerfect(), "at " + distance);
		}
		// Only the two perfect hits play a sound.
		assertEquals(2, CLIENT.field_1687.playedSounds.size());
	}

	@Test
	void onlyTheLocalPlayersClientHitsOnLivingAttackableEntitiesCount() {
		class_746 player = player(sword());
		class_1937 server = new class_1937(false) {
		};
		class_746 other = new class_746(CLIENT.field_1687);
		class_1297 notLiving = new class_1297(CLIENT.field_1687, 1, 1) {
		};
		class_1309 notAttackable = target(0, 3);
		notAttackable.attackable = false;
		AttackEntityCallback attack = AttackEntityCallback.EVENT.invoker();
		// Another player's attack passes without being recorded.
		assertEquals(class_1269.field_5811, attack.interact(other, CLIENT.field_1687, class_1268.field_5808, target(0, 3), null));
		// The local player's attack in a world built with false also passes unrecorded.
		assertEquals(class_1269.field_5811, attack.interact(player, server, class_1268.field_5808, target(0, 3), null));
		assertEquals(class_1269.field_5811, CLIENT.attack(notLiving));
		assertEquals(class_1269.field_5811, CLIENT.attack(notAttackable));
		// None of the four attacks was recorded, so no reach shows and the last reach is still
		// NaN.
		assertFalse(ReachTracker.isReachDisplayVisible());
		assertTrue(Double.isNaN(ReachTracker.getLastHitReach()));
	}
}
