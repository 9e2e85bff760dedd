/*
 * Chops roots near the current area's stand tile while a round is active, the state is gathering
 * and the inventory has a free slot. While the player animates or moves, the task still reports
 * acting without clicking. As a blocking task, it then holds the tick.
 */
package dravaro.internal;

import com.google.inject.Inject;

import dravaro.tasks.DravaroState;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Chopping roots", blocking = true)
public class ChopRootsTask extends Task {
    private static final String CHOP = "Chop";
    private final DravaroState state;

    @Inject
    public ChopRootsTask(DravaroState state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isActive() || !state.isGathering() || Inventory.getFreeSlots() == 0) {
            return false;
        }
        Player player = Players.getLocal();
        // Any animation other than -1 counts as busy, so a chop already under way is not clicked
        // again.
        if (player.getAnimation() != -1 || player.isMoving()) {
            return true;
        }
        WorldPoint spot = state.getArea().getLocation();
        // The search starts at the stand tile and keeps objects that offer Chop within 10 tiles,
        // measured as the largest axis distance. When nothing is in reach, the task returns false
        // and lower tasks run.
        TileObject roots = TileObjects.getNearest(spot, object -> object.hasAction(CHOP) && spot.distanceTo(object) <= 10);
        if (roots == null) {
            return false;
        }
        roots.interact(CHOP);
        return true;
    }
}
