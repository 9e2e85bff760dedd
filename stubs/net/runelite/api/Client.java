/* Stand-in for the game client: the world that the plugin sees, and a log of what the plugin asked for. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client {
	/**
	 * Never null in this stub, unlike RuneLite's Client, whose getLocalPlayer returns null while
	 * logged out.
	 */
	private final Player localPlayer = new Player();
	private final List<GameObject> gameObjects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<Skill, Integer> experience = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final List<String> actions = new ArrayList<>();
	private boolean bankOpen;
	private int baseX;
	private int baseY;
	private int plane;

	public int getVarbitValue(int varbit) {
		return varbits.getOrDefault(varbit, 0);
	}

	public int getSkillExperience(Skill skill) {
		return experience.getOrDefault(skill, 0);
	}

	public int getRealSkillLevel(Skill skill) {
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill) {
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}

	/** Records what the plugin asked the game to do; the world itself is left as it is. */
	public void log(String action) {
		actions.add(action);
	}
}
