package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Fletching Logs",
    priority = 1,
    blocking = true,
    register = true
)
public class FletchLogsTask extends Task {
  private final DravaroState context;

  private final SquireDravaroConfig config;

  private static final int ANIMATION_ID = 1248;

  private int fletchCooldown;

  private static String[] strings;

  static {
    initStrings();
  }

  @Inject
  public FletchLogsTask(DravaroState context, SquireDravaroConfig config) {
    this.context = context;
    this.config = config;
  }

  @Override
  public boolean run() {
    if (!context.isGameActive() || context.isBusy() || context.isPaused()) {
      return false;
    }

    int rootCount = Inventory.getCount(20695);
    // Do not fletch roots if feature is turned off
    if (!config.fletch()) {
      return false;
    }
    // Fletching is only worth it while the points goal is not reached with the roots held
    if (context.getPoints() >= 500 - rootCount * 10) {
      return false;
    }
    if (rootCount + Inventory.getCount(20696) > context.getCarryLimit()) {
      return false;
    }
    Player player = Players.getLocal();
    if (context.getArea().getLocation().distanceTo(player) > 2 && !player.isMoving()) {
      return false;
    }
    Item root = Inventory.getFirst(20695);
    Item knife = Inventory.getFirst(946);
    if (root == null || knife == null) {
      return false;
    }

    if (Players.getLocal().getAnimation() == ANIMATION_ID) {
      if (fletchCooldown-- >= 0) {
        return false; // Wait for roots to be fletched before trying again
      }
    }

    root.useOn(knife);
    fletchCooldown = 2;
    context.onFletch();
    return true;
  }

  @Subscribe
  public void onChatMessage(ChatMessage event) {
    String message = event.getMessage();
    if (message.contains(strings[0])
        || message.contains(strings[1])) {
      fletchCooldown = 0;
    }
  }

  private static String decodeXor(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      final char c = chars[i];
      builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex = keyIndex + 1;
    }
    return String.valueOf(builder);
  }

  private static void initStrings() {
    strings = new String[2];

    strings[0] = decrypt("", "");

    strings[1] = decodeXor("", "");
  }

  private static String decrypt(String encrypted, String key) {
    try {

      SecretKeySpec keySpec = new SecretKeySpec(
              MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
              "");
      Cipher cipher =
              Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);

      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }
}
