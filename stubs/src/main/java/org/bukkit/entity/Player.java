// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {
    public Player(String name) {
        super(name);
    }

    /**
     * Grants every permission to ops only, ignoring Bukkit defaults.
     */
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().ops.contains(getName());
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    // Shows the sidebar as the server would: its title, then each entry with its score.
    public void setScoreboard(Scoreboard board) {
        for (String line : board.sidebar()) {
            sendMessage(line);
        }
    }
}
