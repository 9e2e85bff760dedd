/* Stand-in for the client: a graphics effect on a tile. */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject {
	int id;
	LocalPoint location;
}
