// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Runs a mob's goals: stops those that can't go on, starts those that can start, ticks the running ones. */
public class class_1355 {
    private final List<class_1352> goals = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    /** Adds a goal; the mod adds them in the order of their priority. */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(goal);
    }

    public void method_6275() {
        for (class_1352 goal : goals) {
            if (running.contains(goal) && !goal.method_6266()) {
                goal.method_6270();
                running.remove(goal);
            } else if (!running.contains(goal) && goal.method_6264()) {
                goal.method_6269();
                running.add(goal);
            }
        }
        for (class_1352 goal : goals) {
            if (running.contains(goal)) {
                goal.method_6268();
            }
        }
    }
}
