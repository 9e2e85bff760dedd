/* Stand-in for the client: builds the host injector over the world, and loads, starts and stops a plugin as the client does. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import lombok.Getter;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class PluginManager {
	@Getter
	private final Injector injector;

	public PluginManager(Client client) {
		Static.setClient(client);
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
	}

	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception {
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder -> {
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		// The client also registers the plugin on the EventBus after startUp; this does not.
		plugin.startUp();
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception {
		plugin.shutDown();
	}
}
