// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        // Ignores name and criteria; Bukkit rejects a duplicate name.
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    // The sidebar as a player sees it: "sidebar TITLE", then "ENTRY = SCORE", highest score first.
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                lines.add("sidebar " + objective.displayName);
                objective.scores.entrySet().stream()
                        .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .forEach(e -> lines.add(e.getKey() + " = " + e.getValue()));
            }
        }
        return lines;
    }
}
