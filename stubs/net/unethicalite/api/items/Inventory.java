/* Stand-in for the client's scripting API: the inventory of 28 slots. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
	private static List<Item> items() {
		return Static.getClient().getInventory();
	}

	private static Predicate<Item> ids(int... ids) {
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}

	public static boolean contains(int... ids) {
		return getFirst(ids) != null;
	}

	public static int getCount(Predicate<Item> filter) {
		return (int) items().stream().filter(filter).count();
	}

	public static int getCount(int... ids) {
		return getCount(ids(ids));
	}

	public static int getCount(String... names) {
		return getCount(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids) {
		return items().stream().filter(ids(ids)).findFirst().orElse(null);
	}

	public static int getFreeSlots() {
		return 28 - items().size();
	}

	public static void dropAll(Predicate<Item> filter) {
		// Only logs each matching item; the client's API drops them.
		items().stream().filter(filter).forEach(item -> Static.getClient().log("drop item " + item.getId()));
	}

	public static void use(Predicate<Item> used, Predicate<Item> target) {
		items().stream().filter(used).findFirst().ifPresent(item -> items().stream().filter(target).findFirst().ifPresent(item::useOn));
	}
}
