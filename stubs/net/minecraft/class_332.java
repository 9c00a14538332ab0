package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's DrawContext: keeps what was drawn instead of rendering it. */
public class class_332 {
	/** A fill as x1, y1, x2, y2, colour. */
	public final List<int[]> fills = new ArrayList<>();
	public final List<Drawn> texts = new ArrayList<>();
	private final int width, height;

	public record Drawn(String text, int x, int y, int color) {
	}

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		fills.add(new int[] {x1, y1, x2, y2, color});
	}

	public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
		texts.add(new Drawn(text.getString(), x, y, color));
		return x + renderer.method_27525(text);
	}

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		texts.add(new Drawn(text.getString(), centerX - renderer.method_27525(text) / 2, y, color));
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
	}

	public void method_44380() {
	}
}
