/*
 * Builds each listed task through the plugin's injector and hands the tasks to a TaskManager,
 * which runs them by priority on every game tick. On shutdown it takes the manager and tasks off
 * the event bus and clears them. Subclasses supply the task classes and the start and stop hooks.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin that runs its tasks, created through its own injector, on each game tick.
 */
public abstract class SquirePlugin extends Plugin {
	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	private Instant started;

	@Getter
	private boolean paintDisabled;

	@Inject
	private EventBus eventBus;

	@Override
	protected void startUp() {
		started = Instant.now();
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks()) {
			// The injector supplies each task's dependencies, such as the singleton DravaroState.
			// The cast throws if a listed class is not a Task.
			Task task = (Task) injector.getInstance(type);
			// Every listed class needs @TaskDesc; otherwise getAnnotation gives null and startUp
			// throws here.
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
			}
			tasks.add(task);
		}
		manager.start(tasks);
		onStart();
		// Registered last, so that what onStart() registers has seen each tick before the tasks run
		eventBus.register(manager);
	}

	@Override
	protected void shutDown() {
		eventBus.unregister(manager);
		manager.getTasks().forEach(eventBus::unregister);
		// stop also clears currentTask, so after shutdown the plugin test reads null from the
		// manager.
		manager.stop();
		onStop();
	}

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();
}
