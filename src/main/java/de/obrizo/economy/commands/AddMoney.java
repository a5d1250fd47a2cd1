/*
 * Handles /addmoney, which credits the sender's own account with a given amount. A sender needs to
 * be a player with permission ec.addmoney and must pass exactly one numeric argument. After
 * crediting, the command refreshes the sender's scoreboard, appends an entry to the shared YAML
 * log file and confirms with a message assembled from Money's message fragments.
 */
package de.obrizo.economy.commands;

import de.obrizo.economy.utils.Money;
import de.obrizo.economy.utils.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

//Command: '/addmoney'
public class AddMoney implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders such as the console get no message; returning false makes Bukkit show
        // the command's usage text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        if (args.length == 1) {
            if (player.hasPermission("ec.addmoney")) {
                long amount;
                try {
                    // Any value in long range is accepted, including zero and negatives; text such
                    // as "abc" or a number beyond long range lands in the catch.
                    amount = Long.valueOf(args[0]);
                } catch (NumberFormatException e) {
                    player.sendMessage(Money.getMessage("ErNumber", 1));
                    return false;
                }
                Money.addMoney(player.getUniqueId(), amount);
                Scoreboard.updateScoreboard(player);
                addMoneyLog(player, amount);
                player.sendMessage(Money.getMessage("add", 1) + "§6" + amount + Money.getCurrency() +
                        Money.getMessage("add", 2));
            } else {
                //No Permission
                player.sendMessage(Money.getMessage("ErPerm", 1));
            }
        } else {
            //Wrong Usage
            player.sendMessage(Money.getMessage("Usage", 1) + " §7/addmoney <amount>");
        }
        // Every path returns false, so Bukkit also prints the usage text from plugin.yml after
        // each run.
        return false;
    }

    /**
     * Reads the whole log file, appends one line and rewrites the file, so each call costs a full
     * load and save. An entry looks like "ADD: <name>, 500, yyyy/MM/dd HH:mm:ss".
     */
    public static void addMoneyLog(Player player, long amount) {
        // The path is relative to the server's working directory; the doubled slashes act as
        // single separators, and the file has no extension.
        File f = new File("plugins//Economy//Logs");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String bank = "ADD: " + player.getName() + ", " + amount + ", " +
                DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now());

        // A missing file loads as an empty config, so the first entry ever logged goes through the
        // else branch and starts a new list.
        if (cfg.get("logs") != null) {
            ArrayList<String> al = (ArrayList<String>) cfg.get("logs");
            al.add(bank);
            cfg.set("logs", al);
            try {
                cfg.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<String> al2 = new ArrayList<>();
            al2.add(bank);
            cfg.set("logs", al2);
            try {
                cfg.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
