/* Stand-in for the client: an object on a tile. */
package net.runelite.api;

import java.util.Arrays;

import net.unethicalite.client.Static;

public interface TileObject extends Locatable {
	int getId();

	String getName();

	String[] getActions();

	default boolean hasAction(String action) {
		return Arrays.asList(getActions()).contains(action);
	}

	default void interact(String action) {
		// Only logs here; the client's API sends the game action.
		Static.getClient().log("interact " + getId() + " " + action);
	}
}
