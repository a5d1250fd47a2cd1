/*
 * Handles /pay <Player> <amount>, moving money from the sender to another player. The target is
 * looked up online first; otherwise the offline record is used, and only players who have joined
 * before are accepted. In both branches the amount must parse as a positive long and the sender
 * must hold enough, checked through Money.hasEnoughMoney before Money.pay runs. Transfers of one
 * million or more are appended to the shared YAML log. Scoreboards are refreshed for the sender
 * and, when online, the receiver.
 */
package de.obrizo.economy.commands;

import de.obrizo.economy.utils.Money;
import de.obrizo.economy.utils.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

//Command: '/pay'
public class Pay implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        // Any other argument count only prints the usage hint.
        if (args.length == 2) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                //Player is offline
                OfflinePlayer offTarget = Bukkit.getOfflinePlayer(args[0]);
                // Rejects names that have never joined, since getOfflinePlayer would otherwise
                // hand back a fresh record for any typed name.
                if (!offTarget.hasPlayedBefore()) {
                    //Has never played before
                    player.sendMessage(Money.getMessage("PlayerNeverPlayed", 1));
                    player.sendMessage(Money.getMessage("Usage", 1) + " §7/pay <Player> <amount>!");
                    return false;
                } else {
                    //Has played before
                    long amount;
                    try {
                        amount = Long.valueOf(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(Money.getMessage("ErNumber", 1));
                        return false;
                    }
                    // Zero and negative amounts are refused here; a negative value would otherwise
                    // turn a payment into taking money from the target.
                    if (amount <= 0) {
                        player.sendMessage(Money.getMessage("ErMinAm", 1) + Money.getCurrency() + Money.getMessage("ErMinAm", 2));
                        return false;
                    }
                    // The confirmation is sent before Money.pay runs; the balance check here is
                    // the only guard between them.
                    if (Money.hasEnoughMoney(player.getUniqueId(), amount)) {
                        player.sendMessage(Money.getMessage("pay", 1) + "§7" + offTarget.getName() +
                                Money.getMessage("pay", 2) + "§6" + amount + Money.getCurrency() + Money.getMessage("pay", 3));
                    } else {
                        long before = Money.getMoney(player.getUniqueId());
                        // Shortfall shown to the sender: paying 500 with a balance of 200 gives
                        // need = 300.
                        long need = amount - before;
                        player.sendMessage(Money.getMessage("ErNotEnoughMoney", 1) + "§6" + need + Money.getCurrency() +
                                Money.getMessage("ErNotEnoughMoney", 2));
                        return false;
                    }
                    Money.pay(player.getUniqueId(), offTarget.getUniqueId(), amount);
                    // Only large transfers are logged: 1000000 is written, 999999 is not.
                    if (amount >= 1000000) {
                        payLog(player, offTarget.getName(), amount);
                    }
                    // Only the sender's scoreboard is refreshed, since the offline target has none
                    // to show.
                    Scoreboard.updateScoreboard(player);
                }
            } else {
                //Player ist online
                long amount;
                try {
                    amount = Long.valueOf(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage(Money.getMessage("ErNumber", 1));
                    return false;
                }
                if (amount <= 0) {
                    player.sendMessage(Money.getMessage("ErMinAm", 1) + Money.getCurrency() + Money.getMessage("ErMinAm", 2));
                    return false;
                }
                if (Money.hasEnoughMoney(player.getUniqueId(), amount)) {
                    player.sendMessage(Money.getMessage("pay", 1) + "§7" + target.getName() + Money.getMessage("pay", 2) +
                            "§6" + amount + Money.getCurrency() + Money.getMessage("pay", 3));
                    // The online receiver gets a "payed" notice naming the sender and the amount.
                    target.sendMessage(Money.getMessage("payed", 1) + "§7" + player.getName() + Money.getMessage("payed", 2) +
                            "§6" + amount + Money.getCurrency() + Money.getMessage("payed", 3));
                } else {
                    long before = Money.getMoney(player.getUniqueId());
                    long need = amount - before;
                    player.sendMessage(Money.getMessage("ErNotEnoughMoney", 1) + "§6" + need + Money.getCurrency() +
                            Money.getMessage("ErNotEnoughMoney", 2));
                    return false;
                }
                Money.pay(player.getUniqueId(), target.getUniqueId(), amount);
                if (amount >= 1000000) {
                    payLog(player, target.getName(), amount);
                }
                Scoreboard.updateScoreboard(player);
                // Both sides see their new balance at once.
                Scoreboard.updateScoreboard(target);
            }
        } else {
            //Wrong Usage
            player.sendMessage(Money.getMessage("Usage", 1) + " §7/pay <Player> <amount>");
        }
        return false;
    }

    //Log if player pays with to high amount
    public static void payLog(Player player, String target, long amount) {
        File f = new File("plugins//Economy//Logs");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String bank = "Pay: " + player.getName() + " --> " + target + ", " + amount + ", " +
                DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now());

        // When the file or list does not exist yet, the else branch starts a new list with this
        // single entry.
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
