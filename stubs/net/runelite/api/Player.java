/* Stand-in for the client: the local player. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable {
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = -1;
	private boolean moving;
}
