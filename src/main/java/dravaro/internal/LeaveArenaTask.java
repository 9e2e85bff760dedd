/*
 * Goes out through the arena door when the player is inside between rounds with no food left.
 * BankTask acts only outside, so it can then restock.
 */
package dravaro.internal;

import com.google.inject.Inject;

import dravaro.tasks.DravaroState;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Leaving arena", priority = 2, blocking = true)
public class LeaveArenaTask extends Task {
    // The door that EnterAreaTask enters by
    private static final int DOOR_ID = 29322;
    private final DravaroState state;

    @Inject
    public LeaveArenaTask(DravaroState state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isInDravaro() || state.isGameActive() || state.getFoodCount() > 0) {
            return false;
        }
        TileObject door = TileObjects.getNearest(DOOR_ID);
        // Uses the door's first listed action rather than a fixed verb. In the plugin test that
        // action is Pass.
        door.interact(door.getActions()[0]);
        return true;
    }
}
