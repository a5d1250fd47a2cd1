/*
 * Handles /money. With no argument it shows the sender's balance; with one argument and permission
 * ec.viewmoney it shows the named player's balance, whether online or offline. Without that
 * permission, or with two or more arguments, it falls back to showing the sender's own balance
 * instead of an error. Messages are assembled from numbered "get" and "gettarget" fragments.
 */
package de.obrizo.economy.commands;

import de.obrizo.economy.utils.Money;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//Command: '/money'
public class GetMoney implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        // With no arguments the sender sees their own balance, built from the "get" message
        // fragments around the amount and currency.
        if (args.length == 0) {
            //Get player money
            player.sendMessage(Money.getMessage("get", 1) + "§6" + Money.getMoney(player.getUniqueId()) +
                    Money.getCurrency() + Money.getMessage("get", 2));
        } else if (args.length == 1) {
            //Get target player money
            if (player.hasPermission("ec.viewmoney")) {
                // getPlayer only finds players currently online.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    // getOfflinePlayer returns an object even for a name that never joined, so a
                    // balance is reported in every case rather than an error.
                    OfflinePlayer offTarget = Bukkit.getOfflinePlayer(args[0]);
                    //Player is offline
                    sender.sendMessage(Money.getMessage("gettarget", 1) + "§7" + offTarget.getName() +
                            Money.getMessage("gettarget", 2) + "§6" + Money.getMoney(offTarget.getUniqueId()) + Money.getCurrency()
                            + Money.getMessage("gettarget", 3));
                } else {
                    //Player is online
                    sender.sendMessage(Money.getMessage("gettarget", 1) + "§7" + target.getName() +
                            Money.getMessage("gettarget", 2) + "§6" + Money.getMoney(target.getUniqueId()) + Money.getCurrency()
                            + Money.getMessage("gettarget", 3));
                }
            } else {
                //No Permission - Get player money
                player.sendMessage(Money.getMessage("get", 1) + "§6" + Money.getMoney(player.getUniqueId()) +
                        Money.getCurrency() + Money.getMessage("get", 2));
            }
        } else {
            //Wrong Usage
            player.sendMessage(Money.getMessage("get", 1) + "§6" + Money.getMoney(player.getUniqueId()) +
                    Money.getCurrency() + Money.getMessage("get", 2));
        }
        // Always false, which makes Bukkit append the usage text after the balance message.
        return false;
    }
}
