/*
 * Works out, on each tick call, whether the player holds a melee weapon and looks at a living
 * target, and where that target sits relative to the configured hit range. tick clears all results
 * first, then finds the nearest matching entity along the look direction within 10 blocks. From
 * its distance it derives the approach progress, the too-close flag and the hit-now flag, whose
 * upper bound shifts with relative velocity along the line between the two. The getters report
 * only the latest tick's results, and hasTarget is true exactly when a distance was recorded.
 */
package com.brivarex.perfectreach.client;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3489;

@Environment(EnvType.CLIENT)
public final class HitTimingTracker {

    /**
     * Distance at which approach progress reaches 1, which the HUD marks at the right end of its
     * bar.
     */
    public static final double REACH_BLOCKS = 3.0;
    private static final double TARGET_LOOK_RANGE = 10.0;

    private final class_310 client = class_310.method_1551();

    /**
     * NaN marks that no target was measured in the latest tick; hasTarget relies on it.
     */
    private double lastDistance = Double.NaN;
    private boolean holdingMeleeWeapon;
    private float approachProgress;
    private boolean hitNow;
    private boolean tooClose;

    public void tick() {
        // Clearing first makes every early return below leave a no-target, not-holding state
        // rather than the previous tick's values.
        lastDistance = Double.NaN;
        holdingMeleeWeapon = false;
        approachProgress = 0f;
        hitNow = false;
        tooClose = false;

        if (client.field_1687 == null || client.field_1724 == null || client.method_1493()) return;

        class_1657 player = client.field_1724;
        class_1799 mainHand = player.method_6047();
        if (!isMeleeWeapon(mainHand)) return;
        holdingMeleeWeapon = true;

        class_1297 target = findTargetEntity(player, client.field_1687, TARGET_LOOK_RANGE);
        if (target == null || !(target instanceof class_1309) || !target.method_5732()) return;

        double distance = player.method_5739(target);
        lastDistance = distance;

        double approachStart = PerfectReachConfig.INSTANCE.getApproachStartBlocks();
        // The middle branch only runs when REACH_BLOCKS < distance < approachStart, so its divisor
        // is positive; with approachStart 6 and distance 4.5, progress is 1 - 1.5 / 3 = 0.5. An
        // approachStart at or below 3 makes progress jump from 0 to 1.
        if (distance >= approachStart) {
            approachProgress = 0f;
        } else if (distance <= REACH_BLOCKS) {
            approachProgress = 1f;
        } else {
            approachProgress = (float) (1.0 - (distance - REACH_BLOCKS) / (approachStart - REACH_BLOCKS));
        }

        tooClose = distance < PerfectReachConfig.INSTANCE.getTooCloseThreshold();

        class_243 myPos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
        class_243 theirPos = new class_243(target.method_23317(), target.method_23318(), target.method_23321());
        class_243 toTarget = theirPos.method_1020(myPos).method_1029();
        class_243 myVel = player.method_18798();
        class_243 theirVel = target.method_18798();
        // Positive when closing in on the target, negative when moving apart
        double approachSpeed = toTarget.method_1026(myVel.method_1020(theirVel));

        double momentumThresh = PerfectReachConfig.INSTANCE.getMomentumThreshold();
        double hitNowMax = PerfectReachConfig.INSTANCE.getHitNowMaxNeutral();
        // Relative speed picks the upper bound: with a threshold of 0.1, a speed of 0.2 uses the
        // approaching maximum, -0.2 the retreating one and 0.05 the neutral one.
        if (approachSpeed > momentumThresh) {
            hitNowMax = PerfectReachConfig.INSTANCE.getHitNowMaxApproaching();
        } else if (approachSpeed < -momentumThresh) {
            hitNowMax = PerfectReachConfig.INSTANCE.getHitNowMaxRetreating();
        }
        double hitNowMin = PerfectReachConfig.INSTANCE.getHitNowMin();
        // Both bounds are inclusive; a minimum above the chosen maximum makes hitNow false.
        hitNow = distance >= hitNowMin && distance <= hitNowMax;
    }

    private class_1297 findTargetEntity(class_1657 player, class_1937 world, double maxDistance) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0f);
        class_243 end = eye.method_1019(look.method_1021(maxDistance));
        // The box covers the segment from eye to end, padded by 1 on each axis so entities the
        // segment only grazes are still candidates.
        double minX = Math.min(eye.field_1352, end.field_1352) - 1;
        double minY = Math.min(eye.field_1351, end.field_1351) - 1;
        double minZ = Math.min(eye.field_1350, end.field_1350) - 1;
        double maxX = Math.max(eye.field_1352, end.field_1352) + 1;
        double maxY = Math.max(eye.field_1351, end.field_1351) + 1;
        double maxZ = Math.max(eye.field_1350, end.field_1350) + 1;
        class_238 searchBox = new class_238(minX, minY, minZ, maxX, maxY, maxZ);
        List<class_1297> candidates = world.method_8333(player, searchBox,
                e -> e instanceof class_1309 && e.method_5732());
        class_1297 closest = null;
        // Starting above maxDistance lets any hit on the segment win the first comparison.
        double closestDist = maxDistance + 1;
        for (class_1297 e : candidates) {
            // Entities whose box the segment does not cross are skipped; the rest are ranked by
            // distance from the eye to the crossing point.
            Optional<class_243> hit = e.method_5829().method_992(eye, end);
            if (hit.isEmpty()) continue;
            double d = eye.method_1022(hit.get());
            if (d < closestDist) {
                closestDist = d;
                closest = e;
            }
        }
        return closest;
    }

    private static boolean isMeleeWeapon(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Counts as melee if the stack carries the class_3489.field_42611 tag or its item is a
        // class_1835 or class_1743.
        return stack.method_31573(class_3489.field_42611) || stack.method_7909() instanceof class_1835
                || stack.method_7909() instanceof class_1743;
    }

    public double getLastDistance() { return lastDistance; }
    public boolean isHoldingMeleeWeapon() { return holdingMeleeWeapon; }
    public float getApproachProgress() { return approachProgress; }
    public boolean isHitNow() { return hitNow; }
    public boolean isTooClose() { return tooClose; }
    public boolean hasTarget() { return !Double.isNaN(lastDistance); }
}
