/*
 * Keeps the round, health and work flags that the tasks check, updated by onGameTick from varbits,
 * hitpoints and the inventory; fuel and food counts are read live. A round starts when energy
 * turns positive and finishes when it returns to 0. Gathering switches on at no fuel and off when
 * the inventory is full. Fletching, once set by onFletch, lasts only while roots remain and no hit
 * is taken.
 */
package dravaro.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

/**
 * What the tasks share of the game: read from the client on each game tick.
 */
@Singleton
public class DravaroState {
    public static final int ENERGY_VARBIT = 11434;
    public static final int POINTS_VARBIT = 11435;
    private static final int REGION = 6462;
    private static final int ROOTS = 20695;
    private static final int KINDLING = 20696;
    public static final int FOOD = 1993;

    private final Client client;
    @Getter
    private DravaroArea area = DravaroArea.SOUTH_WEST;
    private int energy;
    @Getter
    private int points;
    private int hitpoints;
    @Getter
    private boolean gameStarted;
    @Getter
    private boolean gameFinished;
    @Getter
    private boolean interrupted;
    @Getter
    private boolean gathering;
    private boolean fletching;

    @Inject
    public DravaroState(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        energy = client.getVarbitValue(ENERGY_VARBIT);
        points = client.getVarbitValue(POINTS_VARBIT);
        // A new round also clears gameFinished. Positive energy during an active round changes
        // nothing.
        if (energy > 0 && !isGameActive()) {
            gameStarted = true;
            gameFinished = false;
        } else if (energy == 0 && gameStarted) {
            gameFinished = true;
        }
        int health = client.getBoostedSkillLevel(Skill.HITPOINTS);
        // A hit is any drop in boosted hitpoints since the previous tick. Because hitpoints starts
        // at 0, the first tick never counts as one.
        interrupted = health < hitpoints;
        hitpoints = health;
        int fuel = getFuel();
        if (fuel == 0) {
            gathering = true;
        } else if (fuel >= getCarryLimit()) {
            gathering = false;
        }
        // Only onFletch sets the flag. Each tick clears it once no roots are held or a hit was
        // taken.
        fletching = fletching && Inventory.contains(ROOTS) && !interrupted;
    }

    public void nextArea() {
        // Taking the ordinal modulo BOSS.ordinal(), which is 4, cycles SOUTH_WEST, SOUTH_EAST,
        // NORTH_EAST, NORTH_WEST and back, and never reaches BOSS.
        area = DravaroArea.values()[(area.ordinal() + 1) % DravaroArea.BOSS.ordinal()];
    }

    public DravaroArea getBoss() {
        return DravaroArea.BOSS;
    }

    public boolean isInDravaro() {
        return client.getLocalPlayer().getWorldLocation().getRegionID() == REGION;
    }

    public boolean isGameActive() {
        return gameStarted && !gameFinished;
    }

    public boolean isActive() {
        return isInDravaro() && isGameActive();
    }

    public int getProgress() {
        // Energy counts down during a round, so progress rises: energy 20 gives 80.
        return isGameActive() ? 100 - energy : 0;
    }

    public int getPhase() {
        // Each phase spans 25 points of progress. Progress 0 to 24 is phase 1, and 75 and above is
        // phase 4; the cap keeps progress 100 at 4 instead of 5.
        return isGameActive() ? Math.min(4, 1 + getProgress() / 25) : 0;
    }

    public boolean isHealthLow() {
        // Uses the boosted level stored on the last tick. With a real level of 60, 29 is low and
        // 30 is not.
        return hitpoints * 2 < client.getRealSkillLevel(Skill.HITPOINTS);
    }

    private int getFuel() {
        return Inventory.getCount(ROOTS, KINDLING);
    }

    public boolean shouldStopBurning() {
        return getFuel() == 0;
    }

    public int getCarryLimit() {
        // The fuel this inventory could hold if its other items stay. For example, 23 roots and 4
        // food leave 1 of 28 slots free, so the limit is 24.
        return getFuel() + Inventory.getFreeSlots();
    }

    public void onFletch() {
        fletching = true;
    }

    public boolean isBusy() {
        return gathering || fletching;
    }

    public boolean isPaused() {
        return getPhase() == 4;
    }

    public boolean shouldWait() {
        return points >= 500;
    }

    public int getFoodCount() {
        return Inventory.getCount(FOOD);
    }
}
