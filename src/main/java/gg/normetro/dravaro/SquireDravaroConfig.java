/*
 * Plugin settings in the squiredravaro group. foodAmount, default 5, is the stock that BankTask
 * tops up to. fletch, on by default, stops the Fletching Logs task when turned off, as the plugin
 * test shows.
 */
package gg.normetro.dravaro;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiredravaro")
public interface SquireDravaroConfig extends Config {
	@ConfigItem(keyName = "foodAmount", name = "Food amount", description = "How many food items to hold")
	default int foodAmount() {
		return 5;
	}

	@ConfigItem(keyName = "fletch", name = "Fletch", description = "Fletch roots into kindling")
	default boolean fletch() {
		return true;
	}
}
