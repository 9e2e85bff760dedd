package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty jug")
public class DropEmptyJugTask extends Task {
    /**
     * Decrypted once at class load; if decryption fails, the field holds null.
     */
    private static final String INTERACT_ACTION = decrypt("qbwxEB7P7RI=", "fcClx");

    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of the key's MD5
    private static String decrypt(String data, String key) {
        try {
            // MD5 gives 16 bytes but a DES key takes 8, so only the first 8 are kept.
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
        // 1935: empty jug
        if (!Inventory.contains(1935)) return false;

        Inventory.getFirst(1935).interact(INTERACT_ACTION);
        return true;
    }
}
