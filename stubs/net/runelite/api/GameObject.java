/* Stand-in for the client: a game object; its location is its south-west tile. */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Value
public class GameObject implements TileObject {
	int id;
	String name;
	String[] actions;
	WorldPoint worldLocation;
	/**
	 * One size for both axes, unlike RuneLite's GameObject, which has sizeX and sizeY.
	 */
	int size;

	public WorldArea getWorldArea() {
		return new WorldArea(worldLocation.getX(), worldLocation.getY(), size, size, worldLocation.getPlane());
	}
}
