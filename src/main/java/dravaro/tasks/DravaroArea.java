/*
 * Each constant keeps a stand tile and a brazier tile, both on plane 0. The stand tile is one step
 * toward the centre from its brazier; for example, SOUTH_WEST stands at y 3999 beside a brazier at
 * 3998.
 */
package dravaro.tasks;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * The four brazier spots, each a tile to stand on beside its brazier, and the boss's spot at the arena's centre.
 */
@Getter
public enum DravaroArea {
    SOUTH_WEST(1621, 3999, 1621, 3998),
    SOUTH_EAST(1639, 3999, 1639, 3998),
    NORTH_EAST(1639, 4015, 1639, 4016),
    NORTH_WEST(1621, 4015, 1621, 4016),
    /**
     * BOSS must stay last, because nextArea cycles through the ordinals below BOSS.ordinal().
     */
    BOSS(1630, 4007, 1630, 4007);

    private final WorldPoint location;
    private final WorldPoint brazierLocation;

    DravaroArea(int x, int y, int brazierX, int brazierY) {
        this.location = new WorldPoint(x, y, 0);
        this.brazierLocation = new WorldPoint(brazierX, brazierY, 0);
    }
}
