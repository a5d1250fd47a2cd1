/*
 * Tests the economy plug-in end to end by feeding console lines to Server and checking three
 * things: the "[NAME] text" lines it prints, the balances Money reports, and the files under
 * plugins/Economy. Before each test the plugins folder is deleted and a new server is started, so
 * every test sees only the files the plug-in writes when it is enabled. Balances are looked up by
 * the UUID that Bukkit.getOfflinePlayer derives from a name, so they can be checked for players
 * who have quit. A test that constructs another Server relies on it becoming the one Bukkit
 * returns.
 */
package de.obrizo.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obrizo.economy.utils.Money;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the stand-in server, in surefire's working folder under target/.
class EconomyTest {
    static final Path CONFIG = Path.of("plugins/Economy/config.yml");
    static final Path LOGS = Path.of("plugins/Economy/Logs");
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The folder is absent before the first run. Sorting the walk in reverse order deletes
        // files before the folders that hold them, because File.delete fails on a folder that is
        // not empty.
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // The constructor makes this server the one Bukkit hands out, and start loads and enables
        // the plug-in named in plugin.yml.
        server = new Server();
        server.start();
    }

    /**
     * Runs the lines in order and joins what each one printed, so run("join Alice", "op Alice")
     * also holds the sidebar lines printed by the join.
     */
    List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(server.run(line));
        }
        return out;
    }

    /**
     * Reads the stored balance straight from Money, keyed by the UUID derived from the name,
     * whether or not the player is online.
     */
    static long money(String name) {
        return Money.getMoney(Bukkit.getOfflinePlayer(name).getUniqueId());
    }

    /**
     * Replaces every occurrence of from across the whole file; a file that lacks it is written
     * back unchanged.
     */
    static void edit(Path file, String from, String to) throws IOException {
        Files.writeString(file, Files.readString(file).replace(from, to));
    }

    @Test
    void enableWritesConfigAndKeepsAnEditedCurrency() throws Exception {
        // These defaults come from the config the plug-in has just written, since the folder was
        // deleted before start.
        assertEquals("§c$", Money.getCurrency());
        assertEquals("§cUse", Money.getMessage("Usage", 1));
        edit(CONFIG, "§c$", "€");
        // A second enable must read the edited file rather than overwrite it: the currency follows
        // the edit, while the untouched Usage message keeps its default.
        new Server().start();
        assertEquals("€", Money.getCurrency());
        assertEquals("§cUse", Money.getMessage("Usage", 1));
    }

    @Test
    void joinShowsSidebarWithBalanceAndEditedLines() throws Exception {
        List<String> out = run("join Alice");
        assertTrue(out.contains("[Alice] sidebar §aAlice"));
        // The balance entry is the amount followed by the currency, with score 2; a new player
        // starts at 0.
        assertTrue(out.contains("[Alice] §60§c$ = 2"));
        // The sidebar is built again on the next join, so a quit followed by a join shows the
        // edited line.
        edit(Path.of("plugins/Economy/scoreboard.yml"), "Serveradress", "play.example");
        assertTrue(run("quit Alice", "join Alice").contains("[Alice] play.example = 0"));
    }

    @Test
    void moneyShowsOwnBalanceAndOthersOnlyWithPermission() {
        // Only Alice is op, and the server's permission check is by op name, so only she can view
        // others or add money.
        run("join Alice", "op Alice", "join Bob", "Alice /addmoney 500");
        assertEquals(List.of("[Alice] §aYou have §6500§c$§a."), run("Alice /money"));
        assertEquals(List.of("[Alice] §aThe player §7Bob§a has §60§c$§a."), run("Alice /money Bob"));
        // After Bob quits, /money Bob still finds his balance by name.
        run("quit Bob");
        assertEquals(List.of("[Alice] §aThe player §7Bob§a has §60§c$§a."), run("Alice /money Bob"));
        run("join Bob");
        // Without permission the argument is ignored and Bob is shown his own balance.
        assertEquals(List.of("[Bob] §aYou have §60§c$§a."), run("Bob /money Alice"));
    }

    @Test
    void addMoneyNeedsPermissionAndOneAmount() throws Exception {
        List<String> out = run("join Alice", "op Alice", "Alice /addmoney 500");
        assertEquals(500, money("Alice"));
        assertTrue(out.contains("[Alice] §aYou added yourself §6500§c$§a."));
        assertTrue(out.contains("[Alice] §6500§c$ = 2"));
        // The log entry begins "ADD: name, amount, " and goes on with more text.
        assertTrue(Files.readString(LOGS).contains("ADD: Alice, 500, "));
        run("join Bob");
        assertEquals(List.of("[Bob] §cYou aren't able to perform that command."), run("Bob /addmoney 5"));
        assertEquals(0, money("Bob"));
        // A missing amount gives the usage line and a non-number gives the number message; neither
        // changes Alice's 500.
        assertEquals(List.of("[Alice] §cUse §7/addmoney <amount>"), run("Alice /addmoney"));
        assertEquals(List.of("[Alice] §cThis isn't a number."), run("Alice /addmoney abc"));
        assertEquals(500, money("Alice"));
    }

    @Test
    void payMovesMoneyToOnlineAndOfflinePlayers() throws Exception {
        run("join Alice", "op Alice", "join Bob", "Alice /addmoney 500");
        // A payment to an online player messages both sides and refreshes both sidebars: 500 - 200
        // = 300 for Alice, 0 + 200 = 200 for Bob.
        List<String> out = run("Alice /pay Bob 200");
        assertTrue(out.contains("[Alice] §aYou payed §7Bob§a successfully §6200§c$§a."));
        assertTrue(out.contains("[Bob] §aThe player §7Alice§a payed you §6200§c$§a."));
        assertTrue(out.contains("[Alice] §6300§c$ = 2"));
        assertTrue(out.contains("[Bob] §6200§c$ = 2"));
        // Paying an offline player still moves the money, but only the payer's sidebar is printed
        // because Bob is not online.
        out = run("quit Bob", "Alice /pay Bob 100");
        assertTrue(out.contains("[Alice] §6200§c$ = 2"));
        assertEquals(200, money("Alice"));
        assertEquals(300, money("Bob"));
        // Payments of 200 and 100 leave no Pay: entry in the log, while payOfAMillionIsLogged
        // shows one that does.
        assertFalse(Files.readString(LOGS).contains("Pay:"));
    }

    @Test
    void payRefusesUnknownPlayersBadAmountsAndWrongUsage() {
        run("join Alice", "op Alice", "join Bob", "Alice /addmoney 500");
        // An unknown name prints two lines: the error, then the usage hint ending in "!".
        assertEquals(List.of("[Alice] §cThis player has never played before!", "[Alice] §cUse §7/pay <Player> <amount>!"),
                run("Alice /pay Carl 5"));
        // 0 is below the minimum of 1, and 600 against a balance of 500 reports the gap 600 - 500
        // = 100.
        assertEquals(List.of("[Alice] §cYou have to pay at least §61§c$§c."), run("Alice /pay Bob 0"));
        assertEquals(List.of("[Alice] §cYou are §6100§c$§c to short."), run("Alice /pay Bob 600"));
        assertEquals(List.of("[Alice] §cUse §7/pay <Player> <amount>"), run("Alice /pay Bob"));
        assertEquals(List.of("[Alice] §cThis isn't a number."), run("Alice /pay Bob abc"));
        run("quit Bob");
        // The number check answers the same whether Bob is online or not.
        assertEquals(List.of("[Alice] §cThis isn't a number."), run("Alice /pay Bob abc"));
        assertEquals(500, money("Alice"));
        assertEquals(0, money("Bob"));
    }

    @Test
    void payOfAMillionIsLogged() throws Exception {
        // Alice is given the million first, so the payment cannot fail for lack of funds.
        run("join Alice", "op Alice", "join Bob", "Alice /addmoney 1000000", "Alice /pay Bob 1000000");
        assertTrue(Files.readString(LOGS).contains("Pay: Alice --> Bob, 1000000, "));
    }

    @Test
    void setMoneySetsOnlineAndOfflineBalancesWithPermission() throws Exception {
        List<String> out = run("join Alice", "op Alice", "join Bob", "Alice /setmoney Bob 50");
        assertTrue(out.contains("[Alice] §aYou set the money of §7Bob§a from §60§c$§a to §650§c$§a."));
        assertTrue(out.contains("[Bob] §650§c$ = 2"));
        // The offline set from 50 to 70 is logged with the setter's name, the account, and the old
        // and new values.
        run("quit Bob", "Alice /setmoney Bob 70");
        assertEquals(List.of("[Alice] §cThis isn't a number."), run("Alice /setmoney Bob abc"));
        assertEquals(70, money("Bob"));
        assertTrue(Files.readString(LOGS).contains("SET: Alice, KONTO: Bob, 50 --> 70, "));
        run("join Carl");
        // Carl is not op, so the set is refused and Bob keeps 70.
        assertEquals(List.of("[Carl] §cYou aren't able to perform that command."), run("Carl /setmoney Bob 5"));
        assertEquals(70, money("Bob"));
    }

    @Test
    void balancesOutlastARestart() throws Exception {
        run("join Alice", "op Alice", "Alice /addmoney 500");
        // stop calls onDisable, and the balance must then come back through a new server and
        // plug-in reading what was stored.
        server.stop();
        server = new Server();
        server.start();
        assertTrue(run("join Alice").contains("[Alice] §6500§c$ = 2"));
    }
}
