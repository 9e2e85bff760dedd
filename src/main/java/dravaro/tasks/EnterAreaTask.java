package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Entering Dravaro Area", priority = 1)
public class EnterAreaTask extends Task {
    private static final int DOOR_ID;
    private static final String[] strings;
    private static final int[] numbers;
    private static final WorldPoint ENTRANCE_POINT;
    private final DravaroState state;
    private final SquireDravaroConfig config;

    static {
        numbers = new int[7];
        strings = new String[1];
        initNumbers();
        initStrings();
        DOOR_ID = numbers[2];
        ENTRANCE_POINT = new WorldPoint(numbers[4], numbers[5], numbers[0]);
    }

    @Override
    public boolean run() {

        if (Movement.shouldWalk() && !state.isInDravaro()) {
            TileObject entrance = TileObjects.getNearest(DOOR_ID);
            if (null == entrance) {
                Movement.walk(ENTRANCE_POINT);
                sleep(numbers[1]);
                return toBoolean(numbers[0]);
            } else {
                entrance.interact(strings[numbers[0]]);
                sleep(numbers[3]);
                return toBoolean(numbers[1]);
            }
        }
        return toBoolean(numbers[0]);
    }

    @Inject
    public EnterAreaTask(DravaroState state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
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
        numbers[2] = 29322;
        numbers[3] = 2;
        numbers[4] = 1630;
        numbers[5] = 3963;
        numbers[6] = 8;
    }

    private static void initStrings() {
        strings[numbers[0]] = decryptDes("DVFCh3RcGGM=", "LaJZg");
    }

    // Decrypts Base64 DES data with a key taken from the MD5 of the given text
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
