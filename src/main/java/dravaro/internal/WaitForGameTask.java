/*
 * Between rounds inside the arena, keeps the player within 2 tiles of the current area's stand
 * tile. It walks only while standing still, so no new walk is sent while one is under way.
 */
package dravaro.internal;

import com.google.inject.Inject;

import dravaro.tasks.DravaroState;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Waiting for game", priority = 1, blocking = true)
public class WaitForGameTask extends Task {
    private final DravaroState state;

    @Inject
    public WaitForGameTask(DravaroState state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isInDravaro() || state.isGameActive()) {
            return false;
        }
        Player player = Players.getLocal();
        WorldPoint spot = state.getArea().getLocation();
        if (spot.distanceTo(player) > 2 && !player.isMoving()) {
            Movement.walk(spot);
        }
        // It reports acting even when already in place. Being blocking, it keeps lower tasks such
        // as chopping from running until a round starts.
        return true;
    }
}
