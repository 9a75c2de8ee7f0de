// Stand-in for the Bukkit server API: only the members this plug-in and its tests call, and the
// console start that plays the host's part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: its players, its one world, its plug-ins and their commands.
 */
public class Server {
    /** Every player who has joined, online or not, by lower-case name. */
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Logger logger = Logger.getLogger("Minecraft");

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online;
    }

    /**
     * @return The online player of that name, else null.
     */
    public Player getPlayer(String name) {
        // Exact name in any case; Bukkit's getPlayer also accepts a unique start of a name.
        Player player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    /**
     * @return The player of that name, online or not; one who never joined has not played before.
     */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(name.toLowerCase());
        return player != null ? player : new Player(name, world);
    }

    public Logger getLogger() {
        return logger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player join(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            player = new Player(name, world);
            players.put(name.toLowerCase(), player);
        }
        player.setOnline(true);
        return player;
    }

    public void quit(String name) {
        Player player = getPlayer(name);
        if (player != null) {
            player.setOnline(false);
        }
    }

    /**
     * Loads and enables the plug-in that plugin.yml names, as a server does with its jar.
     */
    public JavaPlugin enablePlugin() throws ReflectiveOperationException {
        JavaPlugin plugin = JavaPlugin.load();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    /**
     * Runs a typed command line (without its slash) for the sender.
     * @return False when the command is unknown or its executor returned false.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase();
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    /**
     * The start: enables the plug-in, then reads console lines from standard input until "stop" or
     * its end, and disables the plug-in. The lines are
     * "join NAME", "quit NAME", "give NAME MATERIAL AMOUNT", "NAME /COMMAND ARGS..." and
     * "console /COMMAND ARGS...".
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server();
        Bukkit.setServer(server);
        server.enablePlugin();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            try {
                server.runConsoleLine(line.trim());
            } catch (IllegalArgumentException exception) {
                System.out.println("Could not run: " + exception.getMessage());
            }
        }
        server.disablePlugins();
    }

    private void runConsoleLine(String line) {
        String[] words = line.split("\\s+");
        if (line.isEmpty()) {
            return;
        } else if (words.length == 2 && words[0].equals("join")) {
            join(words[1]);
            System.out.println(words[1] + " joined the game");
        } else if (words.length == 2 && words[0].equals("quit")) {
            quit(words[1]);
            System.out.println(words[1] + " left the game");
        } else if (words.length == 4 && words[0].equals("give")) {
            Player player = getPlayer(words[1]);
            if (player == null) {
                System.out.println("No online player " + words[1]);
                return;
            }
            player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
            System.out.println("Gave " + words[3] + " " + words[2].toUpperCase() + " to " + words[1]);
        } else if (words.length >= 2 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
            if (sender == null) {
                System.out.println("No online player " + words[0]);
                return;
            }
            dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
        } else {
            System.out.println("Unknown console input: " + line);
        }
    }
}
