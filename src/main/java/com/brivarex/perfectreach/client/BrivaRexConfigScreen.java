/*
 * Builds a scrollable settings screen that edits the shared PerfectReachConfig instance.
 * method_25426 turns a fixed list of numeric settings into label and text-field pairs. It then
 * adds a perfect-hit sound toggle and three centered buttons, recording every widget with its
 * unscrolled y so method_25401 can shift them all by scrollOffset. Number fields are written back
 * only in saveAndClose, which parses each one and then saves. The sound toggle and the reset
 * button change the config as soon as they are clicked. Closing through method_25419 returns to
 * parent without applying any field text.
 */
package com.brivarex.perfectreach.client;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import net.minecraft.class_8021;

@Environment(EnvType.CLIENT)
public class BrivaRexConfigScreen extends class_437 {

    private static final String BRIVAREX_URL = "https://modsite.example";
    /**
     * Vertical step between setting rows; it must exceed label height plus LABEL_ABOVE_FIELD_GAP
     * plus FIELD_HEIGHT or rows overlap, e.g. with a font height of 9 a row uses 9 + 4 + 20 = 33
     * of its 36 pixels.
     */
    private static final int ROW_HEIGHT = 36;
    private static final int LABEL_ABOVE_FIELD_GAP = 4;
    private static final int FIELD_WIDTH = 88;
    private static final int LABEL_WIDTH = 220;
    private static final int FIELD_HEIGHT = 20;
    private static final int BUTTON_WIDTH = 200;
    private static final int TITLE_MARGIN = 16;
    private static final int SECTION_GAP = 16;

    private final class_437 parent;
    private final List<ConfigRow> rows = new ArrayList<>();
    /**
     * Parallel to scrollableBaseYs: entry i there is the y the widget at index i had when built,
     * so both lists must always be appended together.
     */
    private final List<class_8021> scrollableWidgets = new ArrayList<>();
    private final List<Integer> scrollableBaseYs = new ArrayList<>();
    private int contentTop;
    private int contentLeft;
    /**
     * Pixels the content is moved up, kept within 0..maxScroll by method_25401 and reset to 0
     * whenever the widgets are rebuilt.
     */
    private int scrollOffset;
    private int contentHeight;
    /**
     * How far the bottom of the last button lies below the bottom of the screen; 0 means
     * everything fits and scrolling is disabled.
     */
    private int maxScroll;
    private class_4185 perfectHitSoundButton;

    public BrivaRexConfigScreen(class_437 parent) {
        super(class_2561.method_43471("perfectreach.config.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Leaves 36 pixels above the content for the title drawn at y 10.
        this.contentTop = TITLE_MARGIN + 20;
        int contentWidth = Math.max(LABEL_WIDTH, FIELD_WIDTH);
        // Centers the 220-pixel column but keeps it at least 16 pixels from the left edge: width
        // 400 gives (400 - 220) / 2 = 90, width 200 gives -10, clamped to 16.
        this.contentLeft = Math.max(TITLE_MARGIN, (this.field_22789 - contentWidth) / 2);

        PerfectReachConfig c = PerfectReachConfig.INSTANCE;
        // Clearing rows and the widget lists lets this method run again without duplicating
        // entries; the getters and setters bind to the config instance read just above.
        rows.clear();
        addRow("perfectreach.config.hit_now_max_neutral", c::getHitNowMaxNeutral, c::setHitNowMaxNeutral);
        addRow("perfectreach.config.hit_now_max_approaching", c::getHitNowMaxApproaching, c::setHitNowMaxApproaching);
        addRow("perfectreach.config.hit_now_max_retreating", c::getHitNowMaxRetreating, c::setHitNowMaxRetreating);
        addRow("perfectreach.config.hit_now_min", c::getHitNowMin, c::setHitNowMin);
        addRow("perfectreach.config.too_close", c::getTooCloseThreshold, c::setTooCloseThreshold);
        addRow("perfectreach.config.momentum", c::getMomentumThreshold, c::setMomentumThreshold);
        addRow("perfectreach.config.approach_start", c::getApproachStartBlocks, c::setApproachStartBlocks);
        addRow("perfectreach.config.perfect_max", c::getPerfectMax, c::setPerfectMax);
        addRow("perfectreach.config.indicator_scale", c::getIndicatorScale, c::setIndicatorScale);

        scrollableWidgets.clear();
        scrollableBaseYs.clear();
        scrollOffset = 0;

        int y = this.contentTop;
        for (ConfigRow row : rows) {
            final int labelY = y;
            final int fieldY = y + this.field_22793.field_2000 + LABEL_ABOVE_FIELD_GAP;

            class_7842 labelWidget = new class_7842(
                    this.contentLeft, labelY,
                    LABEL_WIDTH, this.field_22793.field_2000 + 2,
                    class_2561.method_43471(row.labelKey), this.field_22793
            );
            method_37063(labelWidget);
            scrollableWidgets.add(labelWidget);
            scrollableBaseYs.add(labelY);

            row.field = new class_342(this.field_22793, this.contentLeft, fieldY, FIELD_WIDTH, FIELD_HEIGHT,
                    class_2561.method_43471(row.labelKey));
            row.field.method_1880(12);
            // Fields start with the current value as text, so an untouched field parses back to
            // the same number on save.
            row.field.method_1852(String.valueOf(row.getter.get()));
            method_25429(row.field);
            method_37063(row.field);
            scrollableWidgets.add(row.field);
            scrollableBaseYs.add(fieldY);

            y += ROW_HEIGHT;
        }

        int soundLabelY = y;
        int soundButtonY = y + this.field_22793.field_2000 + LABEL_ABOVE_FIELD_GAP;
        class_7842 soundLabel = new class_7842(this.contentLeft, soundLabelY, LABEL_WIDTH, this.field_22793.field_2000 + 2,
                class_2561.method_43471("perfectreach.config.perfect_hit_sound"), this.field_22793);
        method_37063(soundLabel);
        scrollableWidgets.add(soundLabel);
        scrollableBaseYs.add(soundLabelY);
        perfectHitSoundButton = class_4185.method_46430(
                class_2561.method_43471(c.isPlayPerfectHitSound() ? "options.on" : "options.off"),
                b -> {
                    PerfectReachConfig.INSTANCE.setPlayPerfectHitSound(!PerfectReachConfig.INSTANCE.isPlayPerfectHitSound());
                    perfectHitSoundButton.method_25355(class_2561.method_43471(
                            PerfectReachConfig.INSTANCE.isPlayPerfectHitSound() ? "options.on" : "options.off"));
                })
                .method_46434(this.contentLeft, soundButtonY, 60, FIELD_HEIGHT)
                .method_46431();
        method_37063(perfectHitSoundButton);
        scrollableWidgets.add(perfectHitSoundButton);
        scrollableBaseYs.add(soundButtonY);
        // Adds a section gap before the buttons, which are centered on the screen rather than
        // aligned to contentLeft.
        y = soundButtonY + ROW_HEIGHT + SECTION_GAP;

        class_4185 brivarexBtn = class_4185.method_46430(
                        class_2561.method_43470("modsite.example"),
                        b -> openBrivaRex())
                .method_46434(this.field_22789 / 2 - BUTTON_WIDTH / 2, y, BUTTON_WIDTH, FIELD_HEIGHT)
                .method_46431();
        method_37063(brivarexBtn);
        scrollableWidgets.add(brivarexBtn);
        scrollableBaseYs.add(y);
        y += FIELD_HEIGHT + 8;

        class_4185 resetBtn = class_4185.method_46430(
                        class_2561.method_43471("perfectreach.config.reset"),
                        b -> resetToDefaults())
                .method_46434(this.field_22789 / 2 - BUTTON_WIDTH / 2, y, BUTTON_WIDTH, FIELD_HEIGHT)
                .method_46431();
        method_37063(resetBtn);
        scrollableWidgets.add(resetBtn);
        scrollableBaseYs.add(y);
        y += FIELD_HEIGHT + 6;

        class_4185 doneBtn = class_4185.method_46430(
                        class_2561.method_43471("gui.done"),
                        b -> saveAndClose())
                .method_46434(this.field_22789 / 2 - BUTTON_WIDTH / 2, y, BUTTON_WIDTH, FIELD_HEIGHT)
                .method_46431();
        method_37063(doneBtn);
        scrollableWidgets.add(doneBtn);
        scrollableBaseYs.add(y);

        // Since contentHeight runs from contentTop to the bottom of the Done button, maxScroll
        // reduces to that bottom minus field_22790: a bottom at 420 on a 300-pixel-high screen
        // allows 120 pixels of scrolling.
        contentHeight = (y + FIELD_HEIGHT) - this.contentTop;
        maxScroll = Math.max(0, contentHeight - this.field_22790 + this.contentTop);
    }

    private void addRow(String labelKey, Supplier<Double> getter, Consumer<Double> setter) {
        rows.add(new ConfigRow(labelKey, getter, setter));
    }

    private void openBrivaRex() {
        try {
            class_156.method_668().method_673(URI.create(BRIVAREX_URL));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns def for null, blank or unparseable text and trims spaces otherwise: " 2.5 " gives
     * 2.5, "abc" gives def.
     */
    private static double parse(String s, double def) {
        if (s == null || s.isBlank()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void saveAndClose() {
        for (ConfigRow row : rows) {
            // Falling back to the current value means invalid text leaves that setting unchanged;
            // all setters run before save so the saved state includes them.
            row.setter.accept(parse(row.field.method_1882(), row.getter.get()));
        }
        PerfectReachConfig.INSTANCE.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    /**
     * Refreshes the fields and toggle label from the reset config, which has already saved the
     * defaults.
     */
    private void resetToDefaults() {
        PerfectReachConfig.INSTANCE.resetToDefaults();
        for (ConfigRow row : rows) {
            // Overwrites any unsaved text typed into the fields with the default values.
            row.field.method_1852(String.valueOf(row.getter.get()));
        }
        if (perfectHitSoundButton != null) {
            perfectHitSoundButton.method_25355(class_2561.method_43471(
                    PerfectReachConfig.INSTANCE.isPlayPerfectHitSound() ? "options.on" : "options.off"));
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Returning false when nothing can scroll leaves the scroll event unhandled by this
        // screen.
        if (maxScroll <= 0) return false;
        // Each unit of verticalAmount moves 20 pixels, and a positive amount lowers the offset;
        // the result is clamped to 0..maxScroll, so offset 10 with amount 1 gives 10 - 20 = -10,
        // clamped to 0.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 20));
        for (int i = 0; i < scrollableWidgets.size(); i++) {
            // Positions are recomputed from the stored base y each time rather than shifted step
            // by step, so repeated scrolls cannot drift.
            scrollableWidgets.get(i).method_46419(scrollableBaseYs.get(i) - scrollOffset);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xF0101010);
        // Widget drawing by super is bracketed by method_44379 over the area from contentTop down
        // and the matching method_44380; the title is drawn after that bracket closes.
        context.method_44379(0, this.contentTop, this.field_22789, this.field_22790);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_44380();
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Leaves without applying the fields; only the Done button saves them.
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Environment(EnvType.CLIENT)
    private static class ConfigRow {
        final String labelKey;
        final Supplier<Double> getter;
        final Consumer<Double> setter;
        class_342 field;

        ConfigRow(String labelKey, Supplier<Double> getter, Consumer<Double> setter) {
            this.labelKey = labelKey;
            this.getter = getter;
            this.setter = setter;
        }
    }
}
