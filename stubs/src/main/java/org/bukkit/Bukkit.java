// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    /**
     * Exact name only; Bukkit also matches prefixes.
     */
    public static Player getPlayer(String name) {
        return server.online.get(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name);
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    public static Server getServer() {
        return server;
    }
}
