/*
 * Stand-in for the client: builds a small world, loads and starts SquireDravaro as the client does, posts game
 * ticks while the world changes, prints what the plugin does, renders its overlay to the PNG file named as the
 * first argument, and stops the plugin.
 */
package net.runelite.client;

import gg.normetro.dravaro.SquireDravaro;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import dravaro.tasks.DravaroState;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

public class Example {
	public static void main(String[] args) throws Exception {
		Client client = new Client();
		client.getLocalPlayer().setWorldLocation(new WorldPoint(1630, 3955, 0));
		client.getRealLevels().put(Skill.HITPOINTS, 60);
		client.getExperience().put(Skill.FIREMAKING, 100000);
		client.getGameObjects().add(new GameObject(1, "Bank chest", new String[]{"Use"}, new WorldPoint(1632, 3955, 0), 1));
		client.getGameObjects().add(new GameObject(29322, "Doors", new String[]{"Pass"}, new WorldPoint(1630, 3963, 0), 2));
		client.getGameObjects().add(new GameObject(2, "Roots", new String[]{"Chop"}, new WorldPoint(1623, 3999, 0), 1));

		PluginManager pluginManager = new PluginManager(client);
		EventBus eventBus = pluginManager.getInjector().getInstance(EventBus.class);
		SquireDravaro plugin = pluginManager.startPlugin(SquireDravaro.class);

		for (int tick = 1; tick <= 8; tick++) {
			if (tick == 2) {
				client.setBankOpen(true);
			}
			else if (tick == 3) {
				client.setBankOpen(false);
				for (int i = 0; i < 5; i++) {
					client.getInventory().add(new Item(1993, "Jug of wine"));
				}
			}
			else if (tick == 5) {
				client.getLocalPlayer().setWorldLocation(new WorldPoint(1630, 3980, 0));
			}
			else if (tick == 7) {
				client.getVarbits().put(DravaroState.ENERGY_VARBIT, 100);
				client.getExperience().put(Skill.FIREMAKING, 112500);
			}
			client.getActions().clear();
			eventBus.post(new GameTick());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActions());
		}

		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(40, 35, 30));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		pluginManager.getInjector().getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
		ImageIO.write(image, "png", new File(args[0]));
		pluginManager.stopPlugin(plugin);
	}
}
