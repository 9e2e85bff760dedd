/* Stand-in for the client's scripting API: the bank. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
	public static boolean isOpen() {
		return Static.getClient().isBankOpen();
	}

	public static void withdraw(int id, int amount) {
		// Only logs; nothing is withdrawn, unlike the client's API.
		Static.getClient().log("withdraw " + id + " x" + amount);
	}
}
