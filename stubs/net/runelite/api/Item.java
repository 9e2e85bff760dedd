/* Stand-in for the client: an item in the inventory. */
package net.runelite.api;

import lombok.Value;

import net.unethicalite.client.Static;

@Value
public class Item {
	int id;
	String name;

	public void interact(String action) {
		// Only logs the request; the real client sends the action to the game.
		Static.getClient().log("interact item " + id + " " + action);
	}

	public void useOn(Item target) {
		Static.getClient().log("use item " + id + " on " + target.getId());
	}
}
