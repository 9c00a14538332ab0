package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's Screen: size, client, title and child widgets. */
public abstract class class_437 implements class_364, class_4068 {
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_310 field_22787;
	protected class_327 field_22793;
	private final List<class_364> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_364 & class_4068> T method_37063(T child) {
		children.add(child);
		return child;
	}

	protected <T extends class_364 & class_6379> T method_25429(T child) {
		children.add(child);
		return child;
	}

	public List<class_364> children() {
		return children;
	}

	/** The child button showing the given message, found by its label as a player would. */
	public class_4185 button(String message) {
		return children.stream().filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(message))
				.map(c -> (class_4185) c).findFirst().orElseThrow();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_364 child : children) {
			if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
		}
	}

	/** What Esc calls. */
	public void method_25419() {
		field_22787.method_1507(null);
	}
}
