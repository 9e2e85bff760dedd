package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

/**
 * Blocking task; the snowfall list below is rebuilt on every run.
 */
@TaskDesc(name = "Dodging snowfall damage", priority = 5, blocking = true)
public class SnowfallDodgeTask extends Task {
    private final DravaroState context;
    @Getter
    private final List<WorldPoint> snowfallTiles = new ArrayList<>();

    @Inject
    public SnowfallDodgeTask(DravaroState context) {
        this.context = context;
    }

    @Override
    public boolean run() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();

        Client client = Static.getClient();

        // Cleared first so the list holds only snowfall seen in this call and never piles up stale
        // tiles.
        this.snowfallTiles.clear();
        for (GraphicsObject o : client.getGraphicsObjects()) {
            if (o == null) continue;
            // 502: snowfall graphics object
            if (o.getId() != 502) continue;
            LocalPoint local = o.getLocation();
            if (local == null) continue;
            // Converted to world coordinates so it compares by equality with the player's world
            // location.
            WorldPoint worldPoint = WorldPoint.fromLocal(client, local);
            this.snowfallTiles.add(worldPoint);
        }

        // Off snowfall, the result still turns true when snowfall covers the brazier tile.
        if (!this.snowfallTiles.contains(playerLocation)) return this.snowfallTiles.contains(context.getArea().getBrazierLocation());

        // Step south over up to five consecutive snowfall tiles
        WorldPoint p = playerLocation.dy(-1);
        int i = 0;
        // At most five extra steps, so p ends no more than six tiles south of the player.
        while (this.snowfallTiles.contains(p) && i < 5) {
            p = p.dy(-1);
            i++;
        }

        Movement.walk(p);
        // Always true once the player stands on snowfall.
        return true;
    }
}
