/*
 * Builds a per-player sidebar scoreboard from the text lines in plugins/Economy/scoreboard.yml and
 * inserts the player's balance and currency symbol. On join, the listener calls updateScoreboard,
 * which reads the balance through Money.getMoney and hands it to sendScoreboard. The default line
 * file is written the first time it is found without its "active" key. Each call builds a fresh
 * board that replaces the one the player currently has.
 */
package de.obrizo.economy.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;

public class Scoreboard implements Listener{
	
	public static void sendScoreboard(Player player, long money) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		org.bukkit.scoreboard.Scoreboard board = manager.getNewScoreboard();
		Objective objective = board.registerNewObjective("aaa", "dummy");
		File datei = new File("plugins//Economy//scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		
		if(cfg.get("active") == null) {
			createScoreboardConfig();
			// The reload is needed because createScoreboardConfig writes through its own config
			// object, so without it cfg would still lack the line keys.
			cfg = YamlConfiguration.loadConfiguration(datei);
		}
		
		
		objective.setDisplayName("§a" + player.getName());
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// Each config key matches its score, and the sidebar lists higher scores first, so key 5
		// is the top line.
		objective.getScore(cfg.getString("5")).setScore(5);
		objective.getScore(cfg.getString("4")).setScore(4);
		objective.getScore(cfg.getString("3")).setScore(3);
		// With the default lines, a balance of 250 shows as "§6250§c$".
		objective.getScore(cfg.getString("2") + money + Money.getCurrency()).setScore(2);
		objective.getScore(cfg.getString("1")).setScore(1);
		objective.getScore(cfg.getString("0")).setScore(0);
		player.setScoreboard(board);
	}
	
	public static void updateScoreboard(Player player) {
		sendScoreboard(player, Money.getMoney(player.getUniqueId()));
	}
	
	@EventHandler
	public static void onJoin(PlayerJoinEvent event) {
		updateScoreboard(event.getPlayer());
	}
	
	public static void createScoreboardConfig() {
		File datei = new File("plugins//Economy//scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		// Only the presence of this key is checked, so its string value has no effect.
		cfg.set("active", "true");
		cfg.set("5", "----------------");
		// Sidebar entries are identified by their text, so the two blank lines differ in their
		// number of spaces to stay separate.
		cfg.set("4", "      ");
		cfg.set("3", "§7Money:");
		cfg.set("2", "§6");
		cfg.set("1", "           ");
		cfg.set("0", "Serveradress");
		
		
		try {
			cfg.save(datei);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
