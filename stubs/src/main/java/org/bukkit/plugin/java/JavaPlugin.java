// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    // Null for a command that plugin.yml does not declare.
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().commands.get(name);
    }
}
