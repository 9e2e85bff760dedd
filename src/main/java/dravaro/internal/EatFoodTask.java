/*
 * Uses one food item by its Drink action once the state reports hitpoints below half the real
 * level and food is held. Priority 4 runs it ahead of banking (3) and the other tasks of this
 * package.
 */
package dravaro.internal;

import com.google.inject.Inject;

import dravaro.tasks.DravaroState;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 4, blocking = true)
public class EatFoodTask extends Task {
    private final DravaroState state;

    @Inject
    public EatFoodTask(DravaroState state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isHealthLow() || state.getFoodCount() == 0) {
            return false;
        }
        Inventory.getFirst(DravaroState.FOOD).interact("Drink");
        return true;
    }
}
