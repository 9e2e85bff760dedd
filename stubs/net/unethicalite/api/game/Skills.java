/* Stand-in for the client's scripting API: skills. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
	public static int getExperience(Skill skill) {
		return Static.getClient().getSkillExperience(skill);
	}
}
