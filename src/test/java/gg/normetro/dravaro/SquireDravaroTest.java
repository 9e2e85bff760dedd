/*
 * Runs the whole plugin on the stub client. PluginManager starts SquireDravaro with its injector.
 * Each tick clears the stub's action log, posts a GameTick on the event bus and returns the
 * manager's current task, and each test then checks that name and the actions logged. The helpers
 * place items, game objects, a round's energy with the player on the south-west stand tile, and
 * config values. Other helpers reach a registered task or one of FixBrazierTask's private strings
 * by reflection.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravaro.tasks.BurnBrazierTask;
import dravaro.tasks.CountFormat;
import dravaro.tasks.CreateRejuvenationTask;
import dravaro.tasks.DodgeBrazierTask;
import dravaro.tasks.DravaroArea;
import dravaro.tasks.DravaroState;
import dravaro.tasks.FixBrazierTask;
import dravaro.tasks.LightBrazierTask;

import gg.normetro.client.plugins.fw.Task;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

/**
 * What the plugin does, each with the plugin loaded and started as the client does, on a world set up for it.
 */
class SquireDravaroTest {
	/**
	 * Start tile for every test. Here outside-the-arena tasks, such as banking, act; the door used
	 * in several tests is 8 tiles north at y 3963.
	 */
	private static final WorldPoint OUTSIDE = new WorldPoint(1630, 3955, 0);
	private static final WorldPoint SPOT = DravaroArea.SOUTH_WEST.getLocation();
	/**
	 * Same values as DravaroState.FOOD and its private ROOTS constant.
	 */
	private static final int FOOD = 1993;
	private static final int ROOTS = 20695;

	private final Client client = new Client();
	private PluginManager pluginManager;
	private EventBus eventBus;
	private SquireDravaro plugin;

	@BeforeEach
	void start() throws Exception {
		client.getRealLevels().put(Skill.HITPOINTS, 60);
		client.getExperience().put(Skill.FIREMAKING, 5000);
		client.getLocalPlayer().setWorldLocation(OUTSIDE);
		pluginManager = new PluginManager(client);
		eventBus = pluginManager.getInjector().getInstance(EventBus.class);
		// Starting runs startUp, so the tasks and the manager are registered before the first
		// tick.
		plugin = pluginManager.startPlugin(SquireDravaro.class);
	}

	private String tick() {
		// Clearing first means each assertion sees only the actions of this tick.
		client.getActions().clear();
		eventBus.post(new GameTick());
		return plugin.getManager().getCurrentTask();
	}

	private void items(int id, int count) {
		for (int i = 0; i < count; i++) {
			client.getInventory().add(new Item(id, "item " + id));
		}
	}

	private void object(int id, String name, String action, WorldPoint location) {
		client.getGameObjects().add(new GameObject(id, name, new String[]{action}, location, 1));
	}

	/**
	 * Moves the player onto the default area's stand tile, so the next tick starts a round in
	 * place. Energy 80 gives progress 20, phase 1.
	 */
	private void round(int energy) {
		client.getVarbits().put(DravaroState.ENERGY_VARBIT, energy);
		client.getLocalPlayer().setWorldLocation(SPOT);
	}

	private void setting(String key, Object value) {
		pluginManager.getInjector().getInstance(ConfigManager.class).setConfiguration("squiredravaro", key, value);
	}

	/**
	 * Finds the registered task of that type, and throws if the plugin did not register one.
	 */
	private <T extends Task> T task(Class<T> type) {
		return plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	/**
	 * Reads a private static String field of FixBrazierTask by reflection. Tests can then build
	 * matching objects and chat without repeating the value.
	 */
	private static String hidden(String field) throws Exception {
		Field constant = FixBrazierTask.class.getDeclaredField(field);
		constant.setAccessible(true);
		return (String) constant.get(null);
	}

	/**
	 * Matches by prefix, because some verbs come from an object's own actions or from hidden
	 * strings.
	 */
	private boolean acted(String prefix) {
		return client.getActions().stream().anyMatch(action -> action.startsWith(prefix));
	}

	@Test
	void startRunsTasksEachTickAndStopUndoesIt() throws Exception {
		List<OverlayPanel> overlays = pluginManager.getInjector().getInstance(OverlayManager.class).getOverlays();
		assertEquals(1, overlays.size());
		// Firemaking experience is captured at start, 5000 as set before starting.
		assertEquals(5000, plugin.getStartExperience());
		// Fifteen tasks are registered, including those from the dravaro.tasks package.
		assertEquals(15, plugin.getManager().getTasks().size());

		// No bank chest and no door in sight: walks towards the door
		assertEquals("Idle", tick());
		assertEquals(List.of("walk " + new WorldPoint(1630, 3963, 0)), client.getActions());

		round(80);
		tick();
		// Energy went from 0 to 80 with the player inside, so the round is active.
		assertTrue(pluginManager.getInjector().getInstance(DravaroState.class).isActive());

		pluginManager.stopPlugin(plugin);
		// Stopping removes the overlay and takes the manager off the bus. A later tick runs
		// nothing, logs nothing and leaves currentTask null.
		assertTrue(overlays.isEmpty());
		assertNull(tick());
		assertTrue(client.getActions().isEmpty());
	}

	@Test
	void banksForTheMissingFoodOutsideTheArena() {
		// A bank chest 2 tiles north of the start tile.
		object(7, "Bank chest", "Use", OUTSIDE.dy(2));
		items(FOOD, 2);
		// 2 of the default 5 food are held, so the first tick only opens the chest.
		assertEquals("Banking", tick());
		assertEquals(List.of("interact 7 Use"), client.getActions());

		client.setBankOpen(true);
		assertEquals("Banking", tick());
		// Once the bank is open, 5 - 2 = 3 food are withdrawn.
		assertEquals(List.of("withdraw 1993 x3"), client.getActions());

		setting("foodAmount", 2);
		// With foodAmount set to 2, nothing is missing and banking stands aside.
		assertNotEquals("Banking", tick());
	}

	@Test
	void entersThroughTheDoorThenPauses() {
		items(FOOD, 5);
		object(29322, "Door", "Pass", new WorldPoint(1630, 3963, 0));
		// Full food outside the arena leads the entering task to use the door. Only the object id
		// is checked, not the verb.
		assertEquals("Entering Dravaro Area", tick());
		assertTrue(acted("interact 29322 "));
		// The next tick logs nothing, so entering does not act twice in a row.
		assertEquals("Idle", tick());
		assertTrue(client.getActions().isEmpty());
	}

	@Test
	void waitsAtTheSpotAndLeavesWithoutFood() {
		object(29322, "Door", "Pass", new WorldPoint(1630, 3963, 0));
		// 10 tiles north of the stand tile inside the arena, with one food, so LeaveArenaTask
		// holds off.
		client.getLocalPlayer().setWorldLocation(SPOT.dy(10));
		items(FOOD, 1);
		assertEquals("Waiting for game", tick());
		// The distance of 10 exceeds 2 and the player is standing still, so the player walks to
		// the stand tile.
		assertEquals(List.of("walk " + SPOT), client.getActions());

		client.getLocalPlayer().setMoving(true);
		// While moving, no walk is sent, but the task still acts and holds the tick.
		assertEquals("Waiting for game", tick());
		assertTrue(client.getActions().isEmpty());

		client.getInventory().clear();
		// With no food left, leaving outranks waiting (priority 2 over 1) and uses the door's only
		// action, Pass.
		assertEquals("Leaving arena", tick());
		assertEquals(List.of("interact 29322 Pass"), client.getActions());
	}

	@Test
	void eatsWhenHealthIsLow() {
		round(80);
		items(FOOD, 1);
		// 29 is below half of the real 60, so health is low. Eating's priority 4 puts it ahead of
		// the round's other work.
		client.getBoostedLevels().put(Skill.HITPOINTS, 29);
		assertEquals("Eating food", tick());
		assertEquals(List.of("interact item 1993 Drink"), client.getActions());
	}

	@Test
	void fixesTheBrazierAndAChatMessageEndsItsPause() throws Exception {
		round(80);
		items(ROOTS, 3);
		// A brazier on the south-west brazier tile, built from FixBrazierTask's own name filter
		// and action strings.
		object(50, hidden("OBJECT_NAME_FILTER"), hidden("REQUIRED_ACTION"), DravaroArea.SOUTH_WEST.getBrazierLocation());
		assertEquals("Fixing brazier", tick());
		assertTrue(acted("interact 50 "));

		// Right after acting, the fixing task does not act on the next tick.
		assertNotEquals("Fixing brazier", tick());
		// A chat message that has the trigger after other text ends that pause, so the next tick
		// fixes again.
		eventBus.post(new ChatMessage("... " + hidden("CHAT_TRIGGER_PRIMARY")));
		assertEquals("Fixing brazier", tick());
	}

	@Test
	void switchesAreaWhenTheNpcStaysAway() {
		round(80);
		items(ROOTS, 3);
		// Nine ticks without the NPC nearby keep the south-west area, and the tenth moves on to
		// SOUTH_EAST.
		for (int i = 0; i < 9; i++) {
			tick();
		}
		DravaroState state = pluginManager.getInjector().getInstance(DravaroState.class);
		assertEquals(DravaroArea.SOUTH_WEST, state.getArea());
		tick();
		assertEquals(DravaroArea.SOUTH_EAST, state.getArea());

		// Late in the round: walks back to the spot, then holds there once the points are reached
		client.getVarbits().put(DravaroState.ENERGY_VARBIT, 20);
		assertEquals("Lighting Brazier", tick());
		assertEquals(List.of("walk " + DravaroArea.SOUTH_EAST.getLocation()), client.getActions());
		client.getVarbits().put(DravaroState.POINTS_VARBIT, 500);
		client.getLocalPlayer().setMoving(true);
		// Points at 500 and the player moving still leave the lighting task as the one that acts.
		assertEquals("Lighting Brazier", tick());
	}

	@Test
	void fletchesRootsUnlessTurnedOff() {
		round(80);
		// Item 946 is what the roots are used on, as the logged action shows.
		items(946, 1);
		items(ROOTS, 5);
		setting("fletch", false);
		// With fletch turned off, some other task acts instead.
		assertNotEquals("Fletching Logs", tick());

		setting("fletch", true);
		assertEquals("Fletching Logs", tick());
		assertEquals(List.of("use item 20695 on 946"), client.getActions());
		// Busy fletching while roots remain
		assertNotEquals("Fletching Logs", tick());
	}

	@Test
	void chopsRootsWhileGathering() {
		round(80);
		// Roots 3 tiles north of the stand tile, within the 10-tile search. No fuel is held, so
		// gathering is on.
		object(60, "Roots", "Chop", SPOT.dy(3));
		assertEquals("Chopping roots", tick());
		assertEquals(List.of("interact 60 Chop"), client.getActions());

		client.getLocalPlayer().setAnimation(2846);
		// The animation marks the player busy, so chopping acts without a new click.
		assertEquals("Chopping roots", tick());
		assertTrue(client.getActions().isEmpty());
	}

	@Test
	void idlesThenDropsAnEmptyJug() {
		round(80);
		// An NPC with LightBrazierTask's id stands on the stand tile. No roots object exists, so
		// with food held nothing but Idle acts.
		client.getNpcs().add(new NPC(LightBrazierTask.NPC_ID, SPOT));
		items(FOOD, 1);
		assertEquals("Idle", tick());
		assertTrue(client.getActions().isEmpty());

		items(1935, 1);
		// Once item 1935 is held, the dropping task acts on it.
		assertEquals("Dropping empty jug", tick());
		assertTrue(acted("interact item 1935 "));
	}

	@Test
	void stepsOffSnowfall() {
		// With the scene base at 1600, 3968, a local coordinate is (world - base) * 128 + 64, the
		// centre of the world tile.
		client.setBaseX(1600);
		client.setBaseY(3968);
		round(80);
		for (int y = 0; y < 2; y++) {
			// Graphics 502 goes on the stand tile and the tile just south of it, y being 0 and
			// then 1.
			client.getGraphicsObjects().add(new GraphicsObject(502, new LocalPoint((SPOT.getX() - 1600) * 128 + 64, (SPOT.getY() - y - 3968) * 128 + 64)));
		}
		assertEquals("Dodging snowfall damage", tick());
		// The walk goes to the tile just south of both marked tiles.
		assertEquals(List.of("walk " + SPOT.dy(-2)), client.getActions());
	}

	@Test
	void tasksThatReadHiddenStringsActUpToTheFirstOne() {
		object(70, "Object", "Look", SPOT.dy(1));
		client.getNpcs().add(new NPC(LightBrazierTask.NPC_ID, SPOT));
		BurnBrazierTask burn = task(BurnBrazierTask.class);
		LightBrazierTask light = task(LightBrazierTask.class);
		DodgeBrazierTask dodge = task(DodgeBrazierTask.class);
		CreateRejuvenationTask potions = task(CreateRejuvenationTask.class);
		// Before any round, these three return false.
		assertFalse(light.run());
		assertFalse(dodge.run());
		assertFalse(potions.run());

		round(80);
		tick();
		// The round has started but with no fuel, so burning does not act.
		assertFalse(burn.run());
		items(ROOTS, 28);
		tick();
		// With 28 roots, each run reaches a step that throws NullPointerException in this world,
		// where only the plain object above is placed.
		assertThrows(NullPointerException.class, burn::run);
		assertThrows(NullPointerException.class, light::run);
		assertThrows(NullPointerException.class, dodge::run);
		assertThrows(NullPointerException.class, potions::run);

		client.getInventory().clear();
		object(29320, "Crate", "Take", SPOT.dy(2));
		// With an empty inventory and the 29320 object in reach, the potion task acts on it.
		assertTrue(potions.run());
		assertTrue(acted("interact 29320 "));
	}

	@Test
	void overlayShowsProgressAndFoodOnlyInARound() {
		OverlayPanel overlay = pluginManager.getInjector().getInstance(OverlayManager.class).getOverlays().get(0);
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
		tick();
		int idle = overlay.render(graphics).height;
		round(80);
		tick();
		int lineHeight = graphics.getFontMetrics().getHeight();
		// In a round the panel is exactly two lines taller than when idle.
		assertEquals(idle + 2 * lineHeight, overlay.render(graphics).height);
	}

	@Test
	void formatsCountsInThousandsAndMillions() {
		// Only digits are compared, so separators and suffixes do not matter. 99999 keeps every
		// digit, 250000 keeps 250, and 12345678.9 keeps 12.
		assertEquals("99999", CountFormat.formatValue(99999).replaceAll("\\D", ""));
		assertEquals("250", CountFormat.formatValue(250000).replaceAll("\\D", ""));
		assertEquals("12", CountFormat.formatValue(12345678.9).replaceAll("\\D", ""));
	}
}
