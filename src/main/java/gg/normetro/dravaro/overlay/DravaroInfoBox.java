package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.game.Skills;

import dravaro.tasks.CountFormat;
import dravaro.tasks.DravaroState;

public class DravaroInfoBox extends OverlayPanel {
	private static String[] strings;

	static {
		initStrings();
	}

	private final SquireDravaro plugin;
	private final SquireDravaroConfig config;
	private final TaskManager taskManager;
	private final DravaroState state;

	@Inject
	public DravaroInfoBox(final SquireDravaro plugin, final SquireDravaroConfig config, final DravaroState state) {
		this.plugin = plugin;
		this.config = config;
		this.taskManager = plugin.getManager();
		this.state = state;

		setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
		setLayer(OverlayLayer.ALWAYS_ON_TOP);
		setPriority(OverlayPriority.MED);
	}

	@Override
	public Dimension render(final Graphics2D graphics) {
		if (plugin.isPaintDisabled()) {
			return null;
		}
		final Instant now = Instant.now();
		final Duration runTime = Duration.between(plugin.getStarted(), now);

		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(strings[0])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[1])
			.right(Time.format(runTime))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[2])
			.right(CountFormat.formatValue(getXpGained()) + "" + getExpPerHour() + "")
			.build());

		panelComponent.setPreferredSize(new Dimension(278, 0));

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[3])
			.right(strings[4])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[5])
			.right(taskManager.getCurrentTask())
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[6])
			.right(String.valueOf(state.isActive()))
			.build());

		if (state.isActive()) {
			panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[7])
				.right(String.valueOf(state.getProgress()))
				.build());

			panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[8])
				.right(String.format(strings[9], state.getFoodCount(), config.foodAmount()))
				.build());
		}

		return super.render(graphics);
	}

	private int getXpGained() {
		return Skills.getExperience(Skill.FIREMAKING) - plugin.getStartExperience();
	}

	private int getExpPerHour() {
		final Instant now = Instant.now();
		final Duration runTime = Duration.between(plugin.getStarted(), now);
		final double seconds = runTime.toMillis() / 1000;
		final double hours = seconds / 3600.0;

		if (runTime.isNegative() || hours == 0.0) {
			return 0;
		}

		return (int) Math.floor(getXpGained() / hours);
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decryptXor(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] chars = key.toCharArray();
		int i = 0;
		int j = 0;
		final char[] stringChars = string.toCharArray();
		final int k = stringChars.length;

		while (j < k) {
			final char c = stringChars[j];
			builder.append((char) (c ^ chars[i % chars.length]));
			i++;
			j++;
		}

		return String.valueOf(builder);
	}

	private static String decryptAes(final String string, final String key) {
		try {
			final byte[] bytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secret = new SecretKeySpec(bytes, "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secret);

			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(final String string, final String key) {
		try {
			final byte[] bytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final byte[] value = Arrays.copyOf(bytes, 8);
			final SecretKeySpec secret = new SecretKeySpec(value, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secret);

			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		strings = new String[10];
		strings[0] = decryptAes("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptXor("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptXor("", "");
		strings[5] = decryptAes("", "");
		strings[6] = decryptAes("", "");
		strings[7] = decryptDes("", "");
		strings[8] = decryptAes("", "");
		strings[9] = decryptXor("", "");
	}
}
