/*
 * Keeps the player away from a brazier next to the boss while a game is running and health is not
 * low. Each run call takes the boss location from the shared DravaroState, checks that a matching
 * named object is near the boss, and then looks for the BRAZIER_ID object in the boss's column. If
 * that object is within 3 tiles north of the boss, the task walks to the tile just south of the
 * boss. True means the task is moving the player there or holding them there.
 */
package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Brazier", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class DodgeBrazierTask extends Task
{
    /**
     * Matched in run together with the boss's world X, so only a brazier in the same column
     * counts.
     */
    public static final int BRAZIER_ID = 26690;

    // Encoded strings, decoded once at class load
    private static final String[] STRINGS = new String[1];

    /**
     * Filled once at class load; a null from decryptDes would make the name check in run throw.
     */
    static
    {
        STRINGS[0] = decryptDes("", "");
    }
    
    @Inject
    protected DravaroState state;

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
    
    @Override
    public boolean run()
    {
        // If we started the game, but we didn't finish it, and our hp is not low
        if (state.isGameStarted() && !state.isGameFinished() && !state.isHealthLow())
        {
            Player local = Players.getLocal();
            
            WorldPoint boss = state.getBoss().getLocation();
    
            // Nothing to dodge unless the matching object is near the boss
            if (TileObjects.getNearest(boss, x -> x.getName() != null && x.getName().toLowerCase(Locale.ROOT).contains(STRINGS[0])) == null)
            {
                return false;
            }
    
            // Sharing the boss's world X means the brazier is directly north or south of it; the
            // check below keeps only the north case.
            final TileObject brazier = TileObjects.getNearest(boss, x -> x.getId() == BRAZIER_ID && x.getWorldX() == boss.getWorldX());
    
            if (brazier == null)
            {
                return false;
            }
    
            final int distance = brazier.distanceTo(boss);
    
            // If the brazier is close and north of the boss
            if (distance <= 3 && brazier.getWorldY() > boss.getWorldY())
            {
                // With the boss at y 100 and the brazier at y 102 (distance 2), the target is y
                // 99, on the side away from the brazier.
                WorldPoint desired = boss.dy(-1);
                
                // Already on the target tile, it returns true without setting a new destination,
                // so the task stays in control while the player waits there.
                if (local.getWorldLocation().equals(desired))
                {
                    return true;
                }
    
                // run away from the brazier
                Movement.setDestination(desired);
                return true;
            }
        }
        
        // A game not started or already finished, low health, or no close brazier to the north all
        // end here with false.
        return false;
    }
    
}
