/* Stand-in for the client: a point in the loaded scene, 128 units a tile. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint {
	int x;
	int y;
}
