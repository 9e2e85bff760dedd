/*
 * Tests TaskManager with four small tasks that log their names in the shared ran list. The static
 * acting flag decides whether Blocking acts. The tests check order by priority, that a throwing
 * task is skipped, that a blocking task ends the tick, and sleeping.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.api.events.GameTick;

class TaskManagerTest {
	/**
	 * Static so that the static nested task classes can reach it. tick clears it before each tick
	 * and returns a copy.
	 */
	private static final List<String> ran = new ArrayList<>();
	private static boolean acting;

	@TaskDesc(name = "low")
	static class Low extends Task {
		@Override
		public boolean run() {
			ran.add("low");
			return true;
		}
	}

	@TaskDesc(name = "first", priority = 5)
	static class First extends Task {
		@Override
		public boolean run() {
			ran.add("first");
			// Throws, which shows that a failing task is logged and skipped instead of ending the
			// tick or counting as acting.
			throw new IllegalStateException("broken");
		}
	}

	@TaskDesc(name = "second", priority = 5)
	static class Second extends Task {
		@Override
		public boolean run() {
			ran.add("second");
			return true;
		}
	}

	@TaskDesc(name = "blocking", priority = 3, blocking = true)
	static class Blocking extends Task {
		@Override
		public boolean run() {
			ran.add("blocking");
			return acting;
		}
	}

	private List<String> tick(TaskManager manager) {
		ran.clear();
		manager.onGameTick(new GameTick());
		return List.copyOf(ran);
	}

	@Test
	void runsByPriorityAndBlockingEndsTheTick() {
		TaskManager manager = new TaskManager();
		manager.start(List.of(new Low(), new Blocking(), new First(), new Second()));

		acting = false;
		// Sorted order is First and Second (both 5, in the order given), then Blocking (3), then
		// Low (0). First throws, so Second is the first to act and is named. Blocking does not
		// act, so Low still runs.
		assertEquals(List.of("first", "second", "blocking", "low"), tick(manager));
		assertEquals("second", manager.getCurrentTask());

		acting = true;
		// Blocking acts this time and ends the tick, so Low does not run.
		assertEquals(List.of("first", "second", "blocking"), tick(manager));
	}

	@Test
	void sleepingTaskIsSkippedForItsTicks() {
		Second second = new Second();
		TaskManager manager = new TaskManager();
		manager.start(List.of(second, new Low()));

		second.sleep(2);
		// After sleep(2), the first two ticks only count down. Low is the only task that acts, so
		// its name is shown.
		assertEquals(List.of("low"), tick(manager));
		assertEquals("low", manager.getCurrentTask());
		assertEquals(List.of("low"), tick(manager));
		// The count has reached 0, so Second runs again on the third tick.
		assertEquals(List.of("second", "low"), tick(manager));

		second.sleep(3);
		// The second call overwrites 3 with 0, so Second runs on the very next tick.
		second.sleep(0);
		assertEquals(List.of("second", "low"), tick(manager));
	}
}
