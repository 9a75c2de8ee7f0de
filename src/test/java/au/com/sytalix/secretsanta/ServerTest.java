package au.com.sytalix.secretsanta;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a server with the plug-in enabled from plugin.yml on a new plugins/ folder, and alice and
 * bob online.
 */
abstract class ServerTest {
    /**
     * Relative to the working directory; the tests expect the plug-in's files there.
     */
    static final File DATA_FOLDER = new File("plugins", "SecretSanta");

    Server server;
    Player alice;
    Player bob;

    @BeforeEach
    void startServer() throws Exception {
        if (DATA_FOLDER.exists()) {
            try (Stream<Path> files = Files.walk(DATA_FOLDER.toPath())) {
                // Deletes the deepest paths first, so each folder is already empty when its turn
                // comes.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        server = new Server();
        // Registered before enabling so that the plug-in's static Bukkit calls reach this server.
        Bukkit.setServer(server);
        server.enablePlugin();
        alice = server.join("alice");
        bob = server.join("bob");
    }

    boolean run(Player player, String commandLine) {
        return server.dispatchCommand(player, commandLine);
    }

    /** The player's chat without colour codes, and forgets it. */
    static List<String> chat(Player player) {
        List<String> lines = new ArrayList<>();
        for (String message : player.getMessages()) {
            lines.add(ChatColor.stripColor(message));
        }
        // Clearing the list means the next call returns only messages sent after this one.
        player.getMessages().clear();
        return lines;
    }

    /**
     * Loaded fresh from disk each time, so it shows only what has been saved.
     */
    static FileConfiguration dataFile(String name) {
        return YamlConfiguration.loadConfiguration(new File(DATA_FOLDER, name));
    }

    static String listOf(Player player) {
        return dataFile("naughtynicelist.yml").getString(player.getUniqueId() + ".list");
    }

    static boolean punished(Player player) {
        // Any one sign counts, so a praised player with potion effects also reads as punished.
        return player.getHealth() < 20 || player.getFireTicks() > 0 || !player.getActivePotionEffects().isEmpty()
                || player.getWorld().getStrikes().contains(player.getLocation());
    }
}
