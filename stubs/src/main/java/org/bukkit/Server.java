// Stand-in for the Minecraft server and its console, not the real host: it loads the plug-in
// that plugin.yml names, hands it its commands and enables it, then reads console lines:
//   join NAME, quit NAME, op NAME, NAME /COMMAND WORDS..., stop
// Messages to a player print as "[NAME] text"; a sidebar set on a player prints the same way.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> online = new HashMap<>();
    final Set<String> played = new HashSet<>();
    public final Set<String> ops = new HashSet<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final List<String> out = new ArrayList<>();
    private JavaPlugin plugin;

    public Server() {
        // Each new Server replaces the one Bukkit returns, whereas real Bukkit refuses to set its
        // server a second time.
        Bukkit.server = this;
    }

    public void start() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    // Runs one console line and gives back what it printed.
    public List<String> run(String line) {
        int from = out.size();
        String[] words = line.trim().split("\\s+");
        Player player = online.get(words[0]);
        String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
        try {
            if (words[0].equals("join")) {
                played.add(words[1]);
                Player joined = new Player(words[1]);
                online.put(words[1], joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
            } else if (words[0].equals("quit")) {
                online.remove(words[1]);
            } else if (words[0].equals("op")) {
                ops.add(words[1]);
            } else if (player != null && commands.containsKey(label)) {
                // The executor's boolean result is ignored, whereas Bukkit sends the command's
                // usage message when onCommand returns false.
                commands.get(label).execute(player, label, Arrays.copyOfRange(words, 2, words.length));
            } else {
                print("Unknown line (is the player online, the command declared?): " + line);
            }
        } catch (Exception e) {
            print("Error: " + e);
            e.printStackTrace();
        }
        return new ArrayList<>(out.subList(from, out.size()));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server();
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                server.run(line);
            }
        }
        server.stop();
    }
}
