/*
 * Handles /setmoney <Player> <amount>, which replaces a player's balance with a given value. The
 * permission ec.setmoney is checked before the arguments. The target is resolved online first and
 * then through the offline record without checking that the player has joined before. The new
 * balance is reached by removing the current balance and adding the new amount, and both values
 * are written to the shared log. The sender receives a message stating the old and new balance.
 */
package de.obrizo.economy.commands;

import de.obrizo.economy.utils.Money;
import de.obrizo.economy.utils.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetMoney implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        if (player.hasPermission("ec.setmoney")) {
            if (args.length == 2) {
                Player target = Bukkit.getPlayer(args[0]);
                UUID targetuu = null;
                String targetname = null;
                // Offline lookup accepts any name, so a balance can be set for a name that has
                // never joined.
                if (target == null) {
                    OfflinePlayer offline = Bukkit.getOfflinePlayer(args[0]);
                    targetuu = offline.getUniqueId();
                    targetname = offline.getName();
                } else {
                    targetuu = target.getUniqueId();
                    targetname = target.getName();
                }
                long newamount;
                try {
                    // Zero and negative values are accepted as the new balance.
                    newamount = Long.valueOf(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage(Money.getMessage("ErNumber", 1));
                    return false;
                }
                // Setting is done as two steps: with a balance of 300 and a new amount of 1000,
                // removing 300 leaves 0 and adding 1000 gives 1000.
                long amount = Money.getMoney(targetuu);
                Money.removeMoney(targetuu, amount);
                Money.addMoney(targetuu, newamount);
                // The old amount is captured before the change so the log shows both values.
                setMoneyLog(player, newamount, amount, targetname);
                // Only an online target has a scoreboard to refresh.
                if (target != null) {
                    Scoreboard.updateScoreboard(target);
                }
                player.sendMessage(Money.getMessage("set", 1) + "§7" + targetname + Money.getMessage("set", 2)
                        + "§6" + amount + Money.getCurrency() + Money.getMessage("set", 3) +
                        "§6" + newamount + Money.getCurrency() + Money.getMessage("set", 4));
            } else {
                //Wrong Usage
                player.sendMessage(Money.getMessage("Usage", 1) + " §7/setmoney <Player> <amount>");
            }
        } else {
            //No Permission
            player.sendMessage(Money.getMessage("ErPerm", 1));
        }
        return false;
    }

    /**
     * Writes a "SET: <sender>, KONTO: <target>, <before> --> <new>, yyyy/MM/dd HH:mm:ss" line into
     * the shared Logs file, reading and rewriting the whole file each time just as the other log
     * methods do.
     */
    public static void setMoneyLog(Player player, long newamount, long beforeamount, String target) {
        File f = new File("plugins//Economy//Logs");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String bank = "SET: " + player.getName() + ", KONTO: " + target + ", " + beforeamount + " --> " + newamount + ", " +
                DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now());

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
