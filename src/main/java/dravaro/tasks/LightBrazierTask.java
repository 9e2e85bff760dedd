package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Lighting Brazier",
    priority = 2,
    blocking = true,
    register = true
)
public class LightBrazierTask extends Task {
  public static final int NPC_ID = 7371;
  private final DravaroState state;

  private final SquireDravaroConfig config;

  private int waitTicks;

  private static String[] strings;

  static {
  initStrings();
  }

  @Inject
  public LightBrazierTask(DravaroState state, SquireDravaroConfig config) {
    this.state = state;
    this.config = config;
  }

  @Override
  public boolean run() {
    if (!state.isGameActive()) {
      return false;
    }
    DravaroArea area = state.getArea();
    Player player = Players.getLocal();
    if (state.getPhase() >= 4) {
      if (state.shouldWait()) {
        return true;
      }
      // If we are away from the area's location, and not already moving, walk there
      if (!player.isMoving()
          && area.getLocation().distanceTo(player) >= 3) {
        Movement.walk(area.getLocation());
        return true;
      }
      return false;
    }

    // Too far from the area's location to light anything
    if (area.getLocation().distanceTo(player) > 3) {
      return false;
    }
    // Without the NPC nearby, count ticks and switch areas after waiting too long
    if (NPCs.getNearest(area.getLocation(), npc -> npc.getId() == NPC_ID
        && npc.distanceTo(area.getLocation()) <= 10) == null) {
      if (waitTicks > 8) {
        state.nextArea();
        waitTicks = 0;
        return false;
      } else if (area.getLocation().distanceTo(Players.getLocal()) < 10) {
        waitTicks += 1;
      }
      return false;
    }
    TileObject brazier = TileObjects.getNearest(area.getLocation(), object -> object.getName() != null
        && object.getName().toLowerCase(Locale.ROOT).contains(strings[3])
        && object.hasAction(strings[4])
        && area.getLocation().distanceTo(object) <= 3);

    // Return if we were unable to find one
    if (brazier == null) {
      return false;
    }

    waitTicks = 0;
    // Otherwise, we found one and will interact with it and return true
    brazier.interact(strings[0]);
    sleep(2);
    return true;
  }


  @Subscribe
  public void onChatMessage(ChatMessage event) {
    String message = event.getMessage();
    if (message.contains(strings[1])
        || message.contains(strings[2])) {
      sleep(0);
    }
  }

  private static String decryptDes(String encrypted, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8),"DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);

      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }

  private static void initStrings() {

    strings = new String[5];


    strings[0] = decryptDes("", "");

    strings[1] = decodeXor("", "");

    strings[2] = decrypt("", "");

    strings[3] = decrypt("", "");

    strings[4] = decrypt("", "");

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

      keyIndex++;
    }

    return String.valueOf(builder);
  }
  private static String decrypt(String encrypted, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),"");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
}
