/* Stand-in for the client's scripting API: finds the nearest tile object that matches. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
	public static TileObject getNearest(int... ids) {
		return getNearest(Players.getLocal().getWorldLocation(), o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
	}

	public static TileObject getNearest(String... names) {
		return getNearest(Players.getLocal().getWorldLocation(), o -> Arrays.asList(names).contains(o.getName()));
	}

	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
		// Searches only game objects; the real API also covers wall, decorative and ground
		// objects.
		return nearest(Static.getClient().getGameObjects(), to, filter);
	}

	static <T extends Locatable> T nearest(Collection<? extends T> all, WorldPoint to, Predicate<? super T> filter) {
		return all.stream().filter(filter).min(Comparator.comparingInt(t -> t.distanceTo(to))).orElse(null);
	}
}
