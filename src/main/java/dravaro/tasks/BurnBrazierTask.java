package dravaro.tasks;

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
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Burning at brazier", register = true)
public class BurnBrazierTask extends Task {
    private static final int FLETCHING_ANIMATION;
    private static final String[] strings;
    private static final int BURNING_ANIMATION;
    private static int[] numbers;
    private final SquireDravaroConfig config;
    private final DravaroState state;
    private int retryCounter = numbers[0];

    // Either of these chat messages clears the remaining retry delay
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (message.contains(strings[numbers[6]]) || message.contains(strings[numbers[5]])) {
            retryCounter = numbers[0];
        }
    }

    @Inject
    public BurnBrazierTask(SquireDravaroConfig config, DravaroState state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isInDravaro() || state.shouldStopBurning() || state.isBusy()) {
            return toBoolean(numbers[0]);
        }
        Player player = Players.getLocal();
        DravaroArea area = state.getArea();
        TileObject brazier = TileObjects.getNearest(area.getBrazierLocation(), obj -> {
            if (null != obj.getName()) {
                if (obj.getName().toLowerCase(Locale.ROOT).contains(strings[numbers[7]])) {
                    if (obj.hasAction(strings[numbers[8]]) && area.getBrazierLocation().distanceTo(obj) <= numbers[5]) {
                        return toBoolean(numbers[1]);
                    }
                }
            }
            return toBoolean(numbers[0]);
        });
        if (null == brazier || player.isMoving()) {
            return toBoolean(numbers[0]);
        }
        GameObject brazierObject = (GameObject) brazier;
        if (!brazierObject.getWorldArea().isInMeleeDistance(player.getWorldLocation())) {
            Movement.walk(area.getBrazierLocation());
            return toBoolean(numbers[1]);
        }
        if (Players.getLocal().getAnimation() == FLETCHING_ANIMATION) {
            if (Inventory.contains(numbers[3])) {
                return toBoolean(numbers[0]);
            }
        }
        if (brazierObject.hasAction(strings[numbers[0]]) && Players.getLocal().getAnimation() != BURNING_ANIMATION) {
            if (retryCounter > 0) {
                retryCounter -= numbers[1];
                return toBoolean(numbers[1]);
            }
            brazierObject.interact(strings[numbers[1]]);
            return toBoolean(numbers[1]);
        } else {
            retryCounter = numbers[5];
            return toBoolean(numbers[0]);
        }
    }

    static {
        numbers = new int[11];
        strings = new String[6];
        initNumbers();
        initStrings();
        BURNING_ANIMATION = numbers[4];
        FLETCHING_ANIMATION = numbers[2];
    }

    private static boolean toBoolean(int flag) {
        if ((flag) == 0) {
            return false;
        }
        return true;
    }

    private static void initNumbers() {
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 1248;
        numbers[3] = 20695;
        numbers[4] = 832;
        numbers[5] = 3;
        numbers[6] = 2;
        numbers[7] = 4;
        numbers[8] = 5;
        numbers[9] = 6;
        numbers[10] = 8;
    }

    private static void initStrings() {
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[1]] = decryptBlowfish("", "");
        strings[numbers[6]] = decryptBlowfish("", "");
        strings[numbers[5]] = decryptDes("", "");
        strings[numbers[7]] = decryptDes("", "");
        strings[numbers[8]] = decryptDes("", "");
    }

    // Decrypts Base64 Blowfish data with the digest of the given text as key
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 DES data with a key taken from the digest of the given text
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
