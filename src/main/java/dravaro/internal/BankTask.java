/*
 * Tops the inventory up to the configured food amount while outside the arena. A run opens the
 * nearest bank chest. A later run, once the bank reads as open, withdraws only the shortfall.
 */
package dravaro.internal;

import com.google.inject.Inject;

import dravaro.tasks.DravaroState;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 3, blocking = true)
public class BankTask extends Task {
    private final DravaroState state;
    private final SquireDravaroConfig config;

    @Inject
    public BankTask(DravaroState state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    @Override
    public boolean run() {
        // With foodAmount 5 and 2 food held, missing is 3, which the plugin test sees as "withdraw
        // 1993 x3". Holding as much food or more gives 0 or less, and the task stands aside.
        int missing = config.foodAmount() - state.getFoodCount();
        if (state.isInDravaro() || missing <= 0) {
            return false;
        }
        if (!Bank.isOpen()) {
            TileObjects.getNearest("Bank chest").interact("Use");
        } else {
            Bank.withdraw(DravaroState.FOOD, missing);
        }
        return true;
    }
}
