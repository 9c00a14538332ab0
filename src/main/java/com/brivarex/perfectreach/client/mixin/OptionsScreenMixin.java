/*
 * Adds a ModSite button of 80 by 20 to the class_4667 screen, running after the rest of its
 * method_25426 so it is placed last. Pressing it hands a fixed URI to
 * class_156.method_668().method_673.
 */
package com.brivarex.perfectreach.client.mixin;

import java.net.URI;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4667.class)
public abstract class OptionsScreenMixin extends class_437 {

	/**
	 * Needed only so the class compiles against class_437's constructor.
	 */
	private OptionsScreenMixin(class_2561 title) {
		super(title);
	}

	/** Adds a link button in the top right corner. */
	@Inject(method = "method_25426", at = @At("TAIL"))
	private void perfectreach$addBrivaRexButton(CallbackInfo ci) {
		int buttonWidth = 80;
		// The button keeps an 8-pixel gap on the right: for field_22789 = 427, x = 427 - 80 - 8 =
		// 339, so it ends at 419.
		int x = this.field_22789 - buttonWidth - 8;
		int y = 8;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("ModSite"), btn -> {
			try {
				// Exceptions here are ignored, so a failed open leaves the screen as it was.
				class_156.method_668().method_673(URI.create("https://modsite.example"));
			} catch (Exception ignored) {
			}
		}).method_46434(x, y, buttonWidth, 20).method_46431());
	}
}
