package dravaro.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CountFormat {
    private static final String[] strings;
    private static final int[] numbers;

    static {
        numbers = new int[9];
        strings = new String[3];
        initNumbers();
        initStrings();
    }

    /**
     * Formats a count, using a shorter notation for counts of 100000 and above.
     */
    public static String formatValue(int count) {
        if (count < numbers[0]) {
            return String.format(strings[numbers[1]], count);
        }
        if (count < numbers[3]) {
            return String.format(strings[numbers[2]], count / numbers[4]);
        }
        return String.format(strings[numbers[5]], count / numbers[6]);
    }

    private static void initNumbers() {
        numbers[0] = 100000;
        numbers[1] = 0;
        numbers[2] = 1;
        numbers[3] = 10000000;
        numbers[4] = 1000;
        numbers[5] = 2;
        numbers[6] = 1000000;
        numbers[7] = 3;
        numbers[8] = 8;
    }

    private static void initStrings() {
        strings[numbers[1]] = decryptDes("5uuqPpNKtJI=", "hbJUL");
        strings[numbers[2]] = decryptBlowfish("Kkwe7XNdsfQ=", "sbEwD");
        strings[numbers[5]] = decryptBlowfish("fjdZW0jLV4U=", "iEWZJ");
    }

    // Decrypts Base64 DES data with a key taken from the MD5 of the given text
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 Blowfish data with the MD5 of the given text as key
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatValue(double count) {
        return formatValue((int) count);
    }

}
