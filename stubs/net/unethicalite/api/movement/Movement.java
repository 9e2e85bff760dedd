/* Stand-in for the client's scripting API: walking. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
	public static void walk(WorldPoint destination) {
		// Only logs here, as does setDestination; the player is not moved.
		Static.getClient().log("walk " + destination);
	}

	public static void setDestination(WorldPoint destination) {
		Static.getClient().log("set destination " + destination);
	}

	public static boolean shouldWalk() {
		return !Players.getLocal().isMoving();
	}
}
