/*
 * Bukkit plugin entry point: on enable it keeps its own instance in a static field, creates the
 * Money config when no currency is configured yet, binds the four economy commands to their
 * executors and registers a Scoreboard event listener. getPlugin() exposes the stored instance.
 */
package de.obrizo.economy;

import de.obrizo.economy.commands.AddMoney;
import de.obrizo.economy.commands.GetMoney;
import de.obrizo.economy.commands.Pay;
import de.obrizo.economy.commands.SetMoney;
import de.obrizo.economy.utils.Money;
import de.obrizo.economy.utils.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Economy extends JavaPlugin {
    public static Economy plugin;

    @Override
    public void onEnable() {
        plugin = this;

        System.out.println("I get up, and nothin\u2032 gets me down");

        // A null currency is taken as a sign that the config does not exist yet, so it is created
        // here and left alone on later enables.
        if (Money.getCurrency() == null) {
            Money.createConfig();
        }

        // Each command name must be declared in plugin.yml; otherwise getCommand returns null and
        // setExecutor throws.
        getCommand("addmoney").setExecutor(new AddMoney());
        getCommand("money").setExecutor(new GetMoney());
        getCommand("pay").setExecutor(new Pay());
        getCommand("setmoney").setExecutor(new SetMoney());

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Scoreboard(), plugin);
    }

    public static Economy getPlugin() {
        return plugin;
    }

    @Override
    public void onDisable() {

    }
}
