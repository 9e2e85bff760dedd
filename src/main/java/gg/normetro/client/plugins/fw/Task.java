/*
 * Base type for the units that TaskManager runs. sleepTicks is package-private so that the manager
 * alone counts it down, one per skipped tick, and a later sleep call replaces the count instead of
 * adding to it.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
	int sleepTicks;

	/**
	 * Runs once a game tick unless the task sleeps; true when the task acted.
	 */
	public abstract boolean run();

	/**
	 * Skips this task for the given number of ticks; 0 ends a pause at once.
	 */
	public void sleep(int ticks) {
		sleepTicks = ticks;
	}
}
