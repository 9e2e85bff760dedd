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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Fixing brazier", priority = 2, blocking = true, register = true)
public class FixBrazierTask extends Task {
    private static final String INTERACT_ACTION = decryptDes("oFPyExpUoCE=", "BOqsr");
    private static final String CHAT_TRIGGER_PRIMARY = decryptDes("f78hUFfGYWxZWb6TwP3V1kf5l06wV2tc", "HfWWp");
    /**
     * Each constant must use the decryptor matching how it was encrypted, or decryption fails and
     * the field is null.
     */
    private static final String CHAT_TRIGGER_SECONDARY = decryptBlowfish("AlFyEtvwxZuAPGTsP6nPsw==", "HXFST");
    private static final String OBJECT_NAME_FILTER = decryptDes("YUqROLkaX08=", "AonfQ");
    private static final String REQUIRED_ACTION = decryptBlowfish("XtGgHTb53Vs=", "xsbDG");

    private final DravaroState context;
    private final SquireDravaroConfig config;

    @Inject
    public FixBrazierTask(DravaroState context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    // Decodes a Base64 string encrypted with Blowfish, keyed by the key's MD5
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of the key's MD5
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        // Does nothing while inactive, busy or interrupted.
        if (!context.isActive() ||
                context.isBusy() ||
                context.isInterrupted()) return false;

        DravaroArea area = context.getArea();
        Player localPlayer = Players.getLocal();
        // Same 3-tile radius the object search uses below, so a player farther away never starts a
        // search.
        if (area.getBrazierLocation().distanceTo(localPlayer) > 3) return false;

        // The name is lowercased with ROOT before matching, so the filter must itself be lowercase
        // to match. The null check must come before toLowerCase.
        TileObject brazier = TileObjects.getNearest(area.getBrazierLocation(), e ->
                e.getName() != null &&
                        e.getName().toLowerCase(Locale.ROOT).contains(OBJECT_NAME_FILTER) &&
                        area.getBrazierLocation().distanceTo(e) <= 3 &&
                        e.hasAction(REQUIRED_ACTION));

        if (brazier == null) return false;

        // Returns true only after a matching object was found and the interaction issued.
        brazier.interact(INTERACT_ACTION);
        sleep(2);

        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        String text = e.getMessage();
        // Case-sensitive substring match, unlike the lowercased object-name filter.
        if (text.contains(CHAT_TRIGGER_PRIMARY) ||
                text.contains(CHAT_TRIGGER_SECONDARY)) sleep(0);
    }
}
