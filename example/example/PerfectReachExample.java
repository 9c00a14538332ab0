/*
 * Runs one short scripted session against the game classes and prints what the HUD and screens
 * show after each step. It puts a player holding a sword and a zombie on the same line, then moves
 * the zombie and changes the player's velocity, and renders a frame after each change. hud() turns
 * that frame's recorded fills and texts into one printed line. The session then attacks at two
 * distances, edits and saves the settings screen built by the modmenu entrypoint, and presses the
 * ModSite button on three screens. Every step goes through the one client from
 * class_310.method_1551(), so the world and player must exist before any frame or attack.
 */
package example;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3489;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5375;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The example: plays the game's part in one short session after the stand-in launch (Knot) has
 * woven the mixins and started the mod's entrypoints, and prints what a player would see.
 */
public final class PerfectReachExample {
	/**
	 * Keys are the bar-fill colours that HitTimingHudTest checks; hud() looks up the fill's fifth
	 * value here, so any other colour prints as null.
	 */
	private static final Map<Integer, String> COLOURS = Map.of(0xFF4A90D8, "blue", 0xFF5CD85C, "green", 0xFFE05050, "red");

	public static void main(String[] args) throws Exception {
		class_310 client = class_310.method_1551();
		client.field_1687 = new class_638();
		class_746 player = client.field_1724 = new class_746(client.field_1687);
		player.mainHand = new class_1799(new class_1792(class_3489.field_42611), 1);
		class_1309 zombie = new class_1309(client.field_1687, 0.6, 1.95) {
		};
		System.out.println("The player holds a sword at 0, 64, 0 and looks along +z at a zombie.");
		// Same height for both, so the look ray along +z from 0, 64, 0 meets the zombie.
		player.y = zombie.y = 64;

		zombie.z = 7;
		hud(client, "standing, target at 7 blocks");
		zombie.z = 3.6;
		// A closing speed of 0.3 is above the default momentum threshold, so the hit window's end
		// stretches from 3.5 to 3.68 blocks and 3.6 falls inside it.
		player.velocity = new class_243(0, 0, 0.3);
		hud(client, "running in at 0.3 blocks/tick, target at 3.6 blocks");
		// Cleared again, or every later frame would still use the stretched window.
		player.velocity = new class_243(0, 0, 0);
		zombie.z = 2.5;
		hud(client, "standing, target at 2.5 blocks");

		zombie.z = 3.25;
		// The tracker records the reach and answers field_5811, the value the attack callback
		// chain passes over, so this prints true.
		System.out.println("\nAttack at 3.25 blocks, passed on: " + (client.attack(zombie) == class_1269.field_5811));
		hud(client, "after the hit");
		zombie.z = 3.75;
		System.out.println("Attack at 3.75 blocks, passed on: " + (client.attack(zombie) == class_1269.field_5811));
		hud(client, "after the hit");
		// With the sound on by default, the perfect hit at 3.25 blocks adds an entry here, as
		// ReachTrackerTest shows.
		System.out.println("Sounds played: " + client.field_1687.playedSounds);

		class_437 parent = new class_433(true);
		client.method_1507(parent);
		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
		class_437 settings = client.field_1755;
		// Index 0 is hitNowMaxNeutral and index 3 is hitNowMin, as the screen tests show.
		List<class_342> fields = settings.children().stream().filter(c -> c instanceof class_342).map(c -> (class_342) c).distinct().toList();
		System.out.println("\nSettings screen: " + fields.size() + " number fields; typing 3.6 into the first, clearing the fourth,"
				+ " pressing the sound toggle (" + settings.button("ON").getMessage() + ") and Done");
		fields.get(0).method_1852("3.6");
		// A blank field leaves hitNowMin as it was instead of saving an empty value.
		fields.get(3).method_1852("");
		// The toggle is looked up by its current label; pressing it turns the hit sound off.
		settings.button("ON").method_25306();
		// Done writes the fields into the settings, saves the properties file and reopens the
		// parent screen.
		settings.button("Done").method_25306();
		System.out.println("Back on the game menu: " + (client.field_1755 == parent) + "; saved settings file:");
		// Reads back the file that Done just wrote: all ten keys, with hitNowMaxNeutral=3.6 and
		// playPerfectHitSound=false.
		System.out.print(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("perfectreach.properties")));

		System.out.println();
		Map<String, class_437> screens = new LinkedHashMap<>();
		screens.put("Game menu", new class_433(true));
		screens.put("Video settings, a game-options screen", new class_4667(class_2561.method_43470("Video Settings")) {
		});
		screens.put("Pack screen", new class_5375(class_2561.method_43470("Resource Packs")));
		for (Map.Entry<String, class_437> entry : screens.entrySet()) {
			class_437 screen = entry.getValue();
			client.method_1507(screen);
			class_4185 modSite = screen.button("ModSite");
			modSite.method_25306();
			// class_156.OPENED records each opened address in order, so its last entry is the one
			// this press opened.
			System.out.println(entry.getKey() + ": ModSite button at x " + modSite.getX() + ", y " + modSite.getY() + ", width " + modSite.getWidth()
					+ " on a " + screen.field_22789 + "-wide screen; pressed, it opens " + class_156.OPENED.get(class_156.OPENED.size() - 1));
		}
	}

	private static void hud(class_310 client, String situation) {
		class_332 hud = client.renderHud();
		// A frame draws 7 rectangles for an empty bar and 8 when there is a fill, which is entry 1
		// as x1, y1, x2, y2, colour. With the target at 7 blocks the fill is (8 - 7) / 5 of 52 px,
		// which is 10.4 and is drawn as 10.
		String bar = hud.fills.isEmpty() ? "no bar" : hud.fills.size() == 7 ? "empty bar"
				: "bar filled " + (hud.fills.get(1)[2] - hud.fills.get(1)[0]) + " of 52 px, " + COLOURS.get(hud.fills.get(1)[4]);
		System.out.println("HUD, " + situation + ": " + bar + "; texts " + hud.texts.stream().map(t -> "\"" + t.text() + "\"").toList());
	}
}
