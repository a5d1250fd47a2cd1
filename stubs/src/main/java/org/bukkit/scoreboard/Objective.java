// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    String displayName;
    DisplaySlot slot;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Other objectives keep this slot here.
     */
    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return new Score(scores, entry);
    }
}
