/*
 * Draws a hit-timing bar below the crosshair and an optional last-hit reach readout in the top
 * right, through a callback that register adds to HudRenderCallback. On each call, render first
 * draws the reach readout when ReachTracker reports it visible. It then calls tracker.tick, so the
 * tracker's state is recomputed once per HUD draw. The bar is drawn only while a melee weapon is
 * held and a target was found, its fill following the approach progress and its color and caption
 * following the too-close and hit-now flags.
 */
package com.brivarex.perfectreach.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class HitTimingHud {

    private static final int BAR_WIDTH = 52;
    private static final int BAR_HEIGHT = 4;
    private static final int BAR_PADDING = 1;
    private static final int BELOW_CROSSHAIR = 18;

    private static final int BG_DARK = 0xCC1A1A1A;
    private static final int BAR_BLUE = 0xFF4A90D8;
    private static final int BAR_GREEN = 0xFF5CD85C;
    private static final int BAR_RED = 0xFFE05050;
    private static final int BORDER = 0xFF404050;
    private static final int HIGHLIGHT = 0xFF606070;
    private static final int TEXT_HIT = 0xFF70E070;
    private static final int TEXT_TOO_CLOSE = 0xFFE06060;

    // Marker at the right end of the bar, where the target is within reach
    private static final int LINE_3_BLOCK = 0x60FFFFFF;

    private final HitTimingTracker tracker = new HitTimingTracker();

    public void register() {
        HudRenderCallback.EVENT.register(this::render);
    }

    private void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Both must be present; otherwise nothing is drawn and the tracker is not ticked.
        if (client.field_1724 == null || client.field_1687 == null) return;

        if (ReachTracker.isReachDisplayVisible()) {
            drawReachDisplay(context, client);
        }

        tracker.tick();

        if (!tracker.isHoldingMeleeWeapon() || !tracker.hasTarget()) return;

        int centerX = context.method_51421() / 2;
        int centerY = context.method_51443() / 2;
        boolean hitNow = tracker.isHitNow();
        boolean tooClose = tracker.isTooClose();
        // Scale is clamped to 0.25..3: at 1.5 the bar is 78 by 6 pixels with 1 pixel of padding,
        // 27 pixels below center; at 0.25 height and padding floor to their minimum of 1.
        double scale = Math.max(0.25, Math.min(3.0, PerfectReachConfig.INSTANCE.getIndicatorScale()));
        int barW = (int) (BAR_WIDTH * scale);
        int barH = Math.max(1, (int) (BAR_HEIGHT * scale));
        int pad = Math.max(1, (int) (BAR_PADDING * scale));
        int below = (int) (BELOW_CROSSHAIR * scale);
        int barX = centerX - barW / 2;
        int barY = centerY + below;
        int bgLeft = barX - pad;
        int bgTop = barY - pad;
        int bgRight = barX + barW + pad;
        int bgBottom = barY + barH + pad;

        context.method_25294(bgLeft, bgTop, bgRight, bgBottom, BG_DARK);

        // Progress is capped at 1 so the fill never passes the bar's width.
        int fillWidth = (int) (barW * Math.min(1f, tracker.getApproachProgress()));
        if (fillWidth > 0) {
            // Too close takes priority over hit now, which takes priority over the default blue.
            int color = tooClose ? BAR_RED : (hitNow ? BAR_GREEN : BAR_BLUE);
            context.method_25294(barX, barY, barX + fillWidth, barY + barH, color);
        }

        // The four one-pixel border lines are drawn over the edges of the backdrop after the fill.
        context.method_25294(bgLeft, bgTop, bgRight, bgTop + 1, BORDER);
        context.method_25294(bgLeft, bgBottom - 1, bgRight, bgBottom, BORDER);
        context.method_25294(bgLeft, bgTop, bgLeft + 1, bgBottom, BORDER);
        context.method_25294(bgRight - 1, bgTop, bgRight, bgBottom, BORDER);

        context.method_25294(barX, barY, barX + Math.min(fillWidth, barW), barY + 1, HIGHLIGHT);
        // The right-end marker is drawn whether or not the fill reaches it.
        context.method_25294(barX + barW - 1, barY, barX + barW, barY + barH, LINE_3_BLOCK);

        int textOffset = (int) (4 * scale);
        // At most one caption is shown, with the same too-close-first priority as the fill color.
        if (tooClose) {
            class_2561 text = class_2561.method_43471("perfectreach.too_close");
            int textWidth = client.field_1772.method_27525(text);
            context.method_27535(client.field_1772, text, centerX - textWidth / 2, barY + barH + textOffset, TEXT_TOO_CLOSE);
        } else if (hitNow) {
            class_2561 text = class_2561.method_43471("perfectreach.hit_now");
            int textWidth = client.field_1772.method_27525(text);
            context.method_27535(client.field_1772, text, centerX - textWidth / 2, barY + barH + textOffset, TEXT_HIT);
        }
    }

    private void drawReachDisplay(class_332 context, class_310 client) {
        int screenWidth = context.method_51421();
        int pad = 8;
        int y = pad;

        double reach = ReachTracker.getLastHitReach();
        // String.format uses the default locale, so the decimal separator may be a comma; two
        // decimals are kept.
        String reachStr = String.format("%.2f", reach);
        class_2561 reachText = class_2561.method_43469("perfectreach.reach_blocks", reachStr);
        int reachWidth = client.field_1772.method_27525(reachText);
        // Right-aligned 8 pixels from the screen edge, with the perfect line one font height plus
        // 2 pixels lower.
        int x = screenWidth - reachWidth - pad;
        context.method_27535(client.field_1772, reachText, x, y, 0xFFE0E0E0);
        y += client.field_1772.field_2000 + 2;

        if (ReachTracker.wasLastHitPerfect()) {
            class_2561 perfectText = class_2561.method_43471("perfectreach.perfect");
            int perfectWidth = client.field_1772.method_27525(perfectText);
            context.method_27535(client.field_1772, perfectText, screenWidth - perfectWidth - pad, y, TEXT_HIT);
        }
    }
}
