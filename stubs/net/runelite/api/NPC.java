/* Stand-in for the client: a non-player character. */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

@Value
public class NPC implements Locatable {
	int id;
	WorldPoint worldLocation;
}
