/* Stand-in for the client: a tile of the world. */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
	int x;
	int y;
	int plane;

	public WorldPoint dy(int dy) {
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID() {
		return (x >> 6) << 8 | (y >> 6);
	}

	@Override
	public WorldPoint getWorldLocation() {
		return this;
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local) {
		return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7), client.getPlane());
	}
}
