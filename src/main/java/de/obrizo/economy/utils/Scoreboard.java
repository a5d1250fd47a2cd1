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
	
	public static void sendScoreboard(Player player, long d) {
		ScoreboardManager m = Bukkit.getScoreboardManager();
		org.bukkit.scoreboard.Scoreboard b = m.getNewScoreboard();
		Objective score = b.registerNewObjective("aaa", "dummy");
		File datei = new File("plugins//Economy//scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		
		if(cfg.get("active") == null) {
			createScoreboardConfig();
			cfg = YamlConfiguration.loadConfiguration(datei);
		}
		
		
		score.setDisplayName("§a" + player.getName());
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		score.getScore(cfg.getString("5")).setScore(5);
		score.getScore(cfg.getString("4")).setScore(4);
		score.getScore(cfg.getString("3")).setScore(3);
		score.getScore(cfg.getString("2") + d + Money.get$()).setScore(2);
		score.getScore(cfg.getString("1")).setScore(1);
		score.getScore(cfg.getString("0")).setScore(0);
		player.setScoreboard(b);
	}
	
	public static void updateScoreboard(Player player) {
		long d = Money.getMoney(player.getUniqueId());
		sendScoreboard(player, d);
	}
	
	@EventHandler
	public static void onJoin(PlayerJoinEvent event) {
		updateScoreboard(event.getPlayer());
	}
	
	public static void createScoreboardConfig() {
		File datei = new File("plugins//Economy//scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		cfg.set("active", "true");
		cfg.set("5", "----------------");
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
