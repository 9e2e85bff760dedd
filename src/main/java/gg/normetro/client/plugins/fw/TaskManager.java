/*
 * Keeps tasks from highest to lowest priority and, on each game tick, runs the awake ones in that
 * order. The tick stops after the first blocking task that acts. The first task to act gives its
 * name to currentTask for the tick, and the name is null when none acts.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

@Slf4j
public class TaskManager {
	@Getter
	private final List<Task> tasks = new ArrayList<>();

	@Getter
	private String currentTask;

	public void start(List<Task> newTasks) {
		tasks.clear();
		tasks.addAll(newTasks);
		// reversed() puts the highest priority first, and equal priorities keep their given order.
		// In the manager test, First still runs before Second.
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
	}

	public void stop() {
		tasks.clear();
		currentTask = null;
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		String acted = null;
		for (Task task : tasks) {
			// A sleeping task does not run, and each tick it skips uses up one count, so sleep(2)
			// skips exactly two ticks.
			if (task.sleepTicks > 0) {
				task.sleepTicks--;
				continue;
			}
			TaskDesc desc = desc(task);
			try {
				if (task.run()) {
					// The first task that acts in a tick is the one shown
					acted = acted == null ? desc.name() : acted;
					if (desc.blocking()) {
						break;
					}
				}
			}
			catch (Exception e) {
				// A task that throws is logged and counts as not acting, so the tasks after it
				// still run this tick.
				log.warn("Task {} failed: {}", desc.name(), e.toString());
			}
		}
		currentTask = acted;
	}

	static TaskDesc desc(Task task) {
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
