package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Skills;

import dravaro.internal.BankTask;
import dravaro.internal.ChopRootsTask;
import dravaro.internal.EatFoodTask;
import dravaro.tasks.EnterAreaTask;
import dravaro.tasks.BurnBrazierTask;
import dravaro.tasks.FletchLogsTask;
import dravaro.internal.IdleTask;
import dravaro.internal.LeaveArenaTask;
import dravaro.tasks.LightBrazierTask;
import dravaro.tasks.FixBrazierTask;
import dravaro.internal.WaitForGameTask;
import dravaro.tasks.DravaroState;
import dravaro.tasks.CreateRejuvenationTask;
import dravaro.tasks.DodgeBrazierTask;
import dravaro.tasks.DropEmptyJugTask;
import dravaro.tasks.SnowfallDodgeTask;

@PluginDescriptor(
	name = "Squire Dravaro"
)

@Singleton
@Slf4j
public class SquireDravaro extends SquirePlugin {

	@Inject
	private DravaroState subscriber;

	@Inject
	private DravaroInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private EventBus eventBus;

	@Getter
	private int startExperience;

	@Override
	protected void onStart() {
		startExperience = Skills.getExperience(Skill.FIREMAKING);
		eventBus.register(subscriber);
		overlayManager.add(infoBox);
	}

	@Override
	protected void onStop() {
		eventBus.unregister(subscriber);
		overlayManager.remove(infoBox);
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class[]{
			BankTask.class,
			EnterAreaTask.class,
			WaitForGameTask.class,
			EatFoodTask.class,
			FixBrazierTask.class,
			LightBrazierTask.class,
			BurnBrazierTask.class,
			FletchLogsTask.class,
			ChopRootsTask.class,
			LeaveArenaTask.class,
			CreateRejuvenationTask.class,
			DodgeBrazierTask.class,
			DropEmptyJugTask.class,
			SnowfallDodgeTask.class,
			IdleTask.class
		};
	}

	@Provides
	SquireDravaroConfig provideConfig(ConfigManager manager) {
		return manager.getConfig(SquireDravaroConfig.class);
	}
}
