/*
 * Sorts last, since Integer.MIN_VALUE is the lowest priority, and it is not blocking, so it ends
 * nothing.
 */
package dravaro.internal;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * Reached when no other task acted this tick, so that the overlay names it.
 */
@TaskDesc(name = "Idle", priority = Integer.MIN_VALUE)
public class IdleTask extends Task {
    @Override
    public boolean run() {
        return true;
    }
}
