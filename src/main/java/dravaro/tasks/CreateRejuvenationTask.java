/*
 * Runs one step of a repeated job on each call to run: it counts inventory items by name patterns
 * from the STRINGS table, then either gathers supplies and food from nearby objects or hands off
 * to useOrDropItems to combine or drop items. The static block fills STRINGS once through the
 * three decrypt helpers, before any instance exists. run reads the injected config for the target
 * food count and the shared DravaroState to learn whether the game has started. A true result
 * means the task acted or is waiting; false means it had nothing to do.
 */
package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Creating Rejuvenation Potions", priority = Integer.MAX_VALUE, blocking = true)
public class CreateRejuvenationTask extends Task
{
    // Encoded strings, decoded once at class load
    private static final String[] STRINGS = new String[12];

    /**
     * Each entry comes from one of three decoders; a decoder that fails stores null, and a name
     * check such as contains on that entry would then throw.
     */
    static
    {
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptWithDigestKey("", "");
        STRINGS[2] = decryptWithDigestKey("", "");
        STRINGS[3] = decryptWithDigestKey("", "");
        STRINGS[4] = decryptXor("", "");
        STRINGS[5] = decryptXor("", "");
        STRINGS[6] = decryptDes("", "");
        STRINGS[7] = decryptWithDigestKey("", "");
        STRINGS[8] = decryptDes("", "");
        STRINGS[9] = decryptWithDigestKey("", "");
        STRINGS[10] = decryptWithDigestKey("", "");
        STRINGS[11] = decryptDes("", "");
    }

    // Used to get the food amount
    private final SquireDravaroConfig config;
    
    // Init constructor
    @Inject
    public CreateRejuvenationTask(SquireDravaroConfig config, DravaroState state)
    {
        this.config = config;
        this.state = state;
    }
    
    // Shared game state
    private final DravaroState state;

    /**
     * Base64-decodes the data as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length, so a three-character key repeats as indexes
     * 0,1,2,0,1,2.
     */
    private static String decryptXor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    /**
     * Builds the DES key by hashing the key text and keeping only the first 8 bytes of the digest,
     * then decrypts the Base64 payload; any failure prints the stack trace and returns null
     * instead of throwing.
     */
    private static String decryptDes(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decryptDes, this uses the whole digest as the key bytes; it also returns null on any
     * exception.
     */
    private static String decryptWithDigestKey(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    // Main logic of the task
    @Override
    public boolean run()
    {
        // Counts items whose name starts with STRINGS[10] but does not contain STRINGS[11]; any
        // such item sends run straight to useOrDropItems.
        int prefixedItemCount = Inventory.getCount(item ->
                item.getName().startsWith(STRINGS[10]) && !item.getName().contains(STRINGS[11]));
    
        int supplyCount = Inventory.getCount(item -> item.getName().contains(STRINGS[9]));
        
        int foodCount = Inventory.getCount(STRINGS[0]);
        
        // Gathering needs both no prefixed items and a food count different from the target; with
        // foodAmount 5 and 5 held, control goes to useOrDropItems even with no prefixed items.
        if (prefixedItemCount <= 0 && foodCount != config.foodAmount())
        {
            if (!state.isGameStarted())
            {
                return false;
            }
            
            // Returning true while walking keeps the task active without sending a new interaction
            // that would interrupt the walk.
            if (Players.getLocal().isMoving())
            {
                return true;
            }
            
            // Supplies come first: with none held it interacts with the nearest object of ID 29320
            // and ends the step, so food is only gathered on later calls.
            if (supplyCount == 0)
            {
                TileObjects.getNearest(29320).interact(STRINGS[1]);
                return true;
            }

            // Food above the target also ends up in the else branch, because the outer check only
            // excluded equality; with foodAmount 5 and 7 held, run returns false.
            if (foodCount < config.foodAmount())
            {
                // Wait while the current action is still animating
                if (Players.getLocal().getAnimation() != -1)
                {
                    return true;
                }
                
                // Sends at most one interaction per call, so the food count rises over several
                // calls until it reaches the target.
                TileObjects.getNearest(STRINGS[2]).interact(STRINGS[3]);
                return true;
            }
            else // we have enough food
            {
                return false;
            }
        }
        else // Do our useOrDropItems logic
        {
            return useOrDropItems();
        }
    }
    
    /**
     * With items matching STRINGS[8] but none named STRINGS[4], it drops items containing
     * STRINGS[7]; with both present, it uses one on the other; for example, 2 matching and 0 named
     * drops, 2 and 1 uses, and 0 matching returns false.
     */
    private boolean useOrDropItems()
    {
        int matchingItemCount = Inventory.getCount(item -> item.getName().contains(STRINGS[8]));
        int namedItemCount = Inventory.getCount(STRINGS[4]);
        
        if (matchingItemCount > 0 && namedItemCount == 0)
        {
            Inventory.dropAll(item -> item.getName().contains(STRINGS[7]));
            return true;
        }
        
        if (matchingItemCount != 0 && namedItemCount != 0)
        {
            Inventory.use(item -> item.getName().contains(STRINGS[6]), item -> item.getName().equals(STRINGS[5]));
            return true;
        }
        
        return false;
    }
    
}
