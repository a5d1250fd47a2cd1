/*
 * Keeps player balances in one YAML file per player UUID under plugins/Player, and reads the
 * currency symbol and message fragments from plugins/Economy/config.yml. Every method reloads its
 * file from disk, and each write saves it straight back, so no balance is held in memory between
 * calls. The pay method combines hasEnoughMoney, removeMoney and addMoney. Messages are stored as
 * numbered fragments that callers fetch one at a time through getMessage and join around their own
 * values.
 */
package de.obrizo.economy.utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class Money {
	
	public static void createConfig() {
		File datei = new File("plugins//Economy//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		
		// Defaults are written only when the currency key is absent, so a file that already has
		// that key keeps every value it holds.
		if(cfg.getString("Währung") == null) {
			cfg.set("Währung", "§c$");
			cfg.set("message.pay.1", "§aYou payed ");
			cfg.set("message.pay.2", "§a successfully ");
			cfg.set("message.pay.3", "§a.");
			cfg.set("message.payed.1", "§aThe player ");
			cfg.set("message.payed.2", "§a payed you ");
			cfg.set("message.payed.3", "§a.");
			cfg.set("message.set.1", "§aYou set the money of ");
			cfg.set("message.set.2", "§a from ");
			cfg.set("message.set.3", "§a to ");
			cfg.set("message.set.4", "§a.");
			cfg.set("message.add.1", "§aYou added yourself ");
			cfg.set("message.add.2", "§a.");
			cfg.set("message.get.1", "§aYou have ");
			cfg.set("message.get.2", "§a.");
			cfg.set("message.gettarget.1", "§aThe player ");
			cfg.set("message.gettarget.2", "§a has ");
			cfg.set("message.gettarget.3", "§a.");
			cfg.set("message.ErNumber.1", "§cThis isn't a number.");
			cfg.set("message.ErMinAm.1", "§cYou have to pay at least §61");
			cfg.set("message.ErMinAm.2", "§c.");
			cfg.set("message.ErPerm.1", "§cYou aren't able to perform that command.");
			cfg.set("message.ErNotEnoughMoney.1", "§cYou are ");
			cfg.set("message.ErNotEnoughMoney.2", "§c to short.");
			cfg.set("message.PlayerNeverPlayed.1", "§cThis player has never played before!");
			cfg.set("message.Usage.1", "§cUse");
			
			try {
				cfg.save(datei);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getCurrency() {
		File datei = new File("plugins//Economy//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		return cfg.getString("Währung");
	}
	
	/**
	 * For example, getMessage("pay", 2) reads the key message.pay.2, which defaults to "§a
	 * successfully ".
	 */
	public static String getMessage(String s, int i) {
		File datei = new File("plugins//Economy//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		return cfg.getString("message." + s + "." + i);
		
	}
	
	public static void addMoney(UUID p, long money) {
		File datei = new File("plugins//Player//" + p + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		// An account with no Money key starts from the given amount, so addMoney(p, 50) on a new
		// file stores 50.
		if(cfg.get("Money") == null) {
			cfg.set("Money", money);
		}else {
			long cmoney = cfg.getLong("Money");
			long total = money + cmoney;
			cfg.set("Money", total);
		}
		
		try {
			cfg.save(datei);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void removeMoney(UUID p, long money) {
		File datei = new File("plugins//Player//" + p + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		// With no stored balance the result is the negated amount, so removing 30 from a new
		// account stores -30.
		if(cfg.get("Money") == null) {
			cfg.set("Money", -money);
		}else {
			long cmoney = cfg.getLong("Money");
			long total = cmoney - money;
			cfg.set("Money", total);
		}
		
		try {
			cfg.save(datei);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static long getMoney(UUID p) {
		long money = 0;
		
		File datei = new File("plugins//Player//" + p + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		// A player with no file or no Money key reads as a balance of 0.
		if(cfg.get("Money") != null) {
			money = cfg.getLong("Money");
		}
		
		return money;
	}
	
	public static boolean hasEnoughMoney(UUID p, long money) {
		// An amount equal to the balance counts as enough, so a balance of 100 allows paying 100.
		if(money <= getMoney(p)) {
			return true;
		}else {
			return false;
		}
	}
	
	public static void pay(UUID p1, UUID p2, long money) {
		// When the payer's balance is too low, nothing changes and the caller gets no signal.
		// Otherwise the payer's file is saved before the receiver's.
		if(hasEnoughMoney(p1, money)) {
			removeMoney(p1, money);
			addMoney(p2, money);
		}
	}

}
