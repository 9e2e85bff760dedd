/* Stand-in for the client: anything that stands on a tile of the world. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
	WorldPoint getWorldLocation();

	default int getWorldX() {
		return getWorldLocation().getX();
	}

	default int getWorldY() {
		return getWorldLocation().getY();
	}

	/** The largest axis distance in tiles, or Integer.MAX_VALUE on another plane. */
	default int distanceTo(Locatable other) {
		WorldPoint a = getWorldLocation();
		WorldPoint b = other.getWorldLocation();
		if (a.getPlane() != b.getPlane()) {
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY()));
	}
}
