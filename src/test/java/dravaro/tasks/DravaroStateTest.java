/*
 * Drives DravaroState directly against the stub client. tick sets the energy varbit and delivers
 * one game tick, and items adds inventory items one at a time. The tests cover the round start and
 * finish, the gathering latch, the fletching flag and the area cycle.
 */
package dravaro.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.events.GameTick;
import net.unethicalite.client.Static;

class DravaroStateTest {
	private final Client client = new Client();
	private final DravaroState state = new DravaroState(client);

	@BeforeEach
	void world() {
		// Static's client is the one that the Item stub logs to, so it is set before every test.
		Static.setClient(client);
		// The boosted level is unset, so the stub reads 60 for it too, and health is not low until
		// a test lowers it.
		client.getRealLevels().put(Skill.HITPOINTS, 60);
	}

	private void tick(int energy) {
		client.getVarbits().put(DravaroState.ENERGY_VARBIT, energy);
		state.onGameTick(new GameTick());
	}

	private void items(int id, int count) {
		for (int i = 0; i < count; i++) {
			client.getInventory().add(new Item(id, "item " + id));
		}
	}

	@Test
	void roundStartsFinishesAndStartsAgain() {
		tick(0);
		assertFalse(state.isGameStarted());
		assertEquals(0, state.getPhase());

		tick(100);
		assertTrue(state.isGameActive());
		assertEquals(1, state.getPhase());
		// Energy 20 gives progress 80 and phase min(4, 1 + 80 / 25), which is 4, the paused phase.
		tick(20);
		assertEquals(80, state.getProgress());
		assertEquals(4, state.getPhase());
		assertTrue(state.isPaused());

		tick(0);
		assertTrue(state.isGameFinished());
		assertFalse(state.isGameActive());
		assertEquals(0, state.getProgress());

		// After a finish isGameActive is false again, so positive energy starts a second round.
		tick(100);
		assertTrue(state.isGameActive());
	}

	@Test
	void gatheringRunsFromNoFuelToTheCarryLimit() {
		// Food fills slots but is not fuel, so 0 fuel turns gathering on.
		items(1993, 4);
		tick(100);
		assertTrue(state.isBusy());
		assertTrue(state.shouldStopBurning());

		// 23 roots and 4 food leave one free slot, so fuel 23 is below the limit of 24 and
		// gathering stays on.
		items(20695, 23);
		tick(100);
		assertTrue(state.isBusy());
		assertEquals(24, state.getCarryLimit());

		// One kindling fills the last slot, fuel reaches the limit of 24, and gathering turns off.
		items(20696, 1);
		tick(100);
		assertFalse(state.isBusy());
	}

	@Test
	void fletchingLastsWhileRootsRemainAndNoHitIsTaken() {
		items(20695, 1);
		tick(100);
		state.onFletch();
		// Roots are held and no hit was taken, so the flag survives this tick.
		tick(100);
		assertTrue(state.isBusy());

		// 29 is below the previous tick's 60, which counts as a hit that clears fletching, and
		// below half of 60, which makes health low.
		client.getBoostedLevels().put(Skill.HITPOINTS, 29);
		tick(100);
		assertTrue(state.isInterrupted());
		assertTrue(state.isHealthLow());
		assertFalse(state.isBusy());

		state.onFletch();
		client.getInventory().clear();
		items(20696, 1);
		// Only kindling is held, so no roots remain and the flag just set is cleared. Health stays
		// at 29, so no new hit is counted.
		tick(100);
		assertFalse(state.isInterrupted());
		assertFalse(state.isBusy());
	}

	@Test
	void nextAreaGoesRoundTheFourBraziers() {
		for (int i = 0; i < 4; i++) {
			// Each stand tile lies within 2 tiles of its brazier. After four steps the cycle is
			// back at the start.
			assertTrue(state.getArea().getLocation().distanceTo(state.getArea().getBrazierLocation()) <= 2);
			state.nextArea();
		}
		assertEquals(DravaroArea.SOUTH_WEST, state.getArea());
	}
}
