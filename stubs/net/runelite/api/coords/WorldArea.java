/* Stand-in for the client: a rectangle of tiles. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea {
	int x;
	int y;
	int width;
	int height;
	int plane;

	/** True on a tile that touches a side of the area, not a corner. */
	public boolean isInMeleeDistance(WorldPoint point) {
		if (point.getPlane() != plane) {
			return false;
		}
		boolean alongX = point.getX() >= x && point.getX() < x + width;
		boolean alongY = point.getY() >= y && point.getY() < y + height;
		return alongX && (point.getY() == y - 1 || point.getY() == y + height)
			|| alongY && (point.getX() == x - 1 || point.getX() == x + width);
	}
}
