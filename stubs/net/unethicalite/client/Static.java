/* Stand-in for the client: where the scripting API finds the game client. */
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static {
	@Getter
	@Setter
	private static Client client;
}
