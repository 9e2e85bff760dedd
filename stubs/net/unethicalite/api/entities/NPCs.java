/* Stand-in for the client's scripting API: finds the nearest NPC that matches. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs {
	public static NPC getNearest(WorldPoint to, Predicate<NPC> filter) {
		return TileObjects.nearest(Static.getClient().getNpcs(), to, filter);
	}
}
