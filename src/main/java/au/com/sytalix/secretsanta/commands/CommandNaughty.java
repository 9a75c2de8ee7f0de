/*
 * Adds a named online player to Santa's naughty list and tells the sender with the
 * bad_player_added_other message, formatted with the target's display name. A missing argument or
 * an unmatched name is written to the server log, reported to the sender and answered with false,
 * so Bukkit also shows the usage text. Console senders are ignored.
 */
package au.com.sytalix.secretsanta.commands;

import au.com.sytalix.secretsanta.Announcer;
import au.com.sytalix.secretsanta.ConfigManager;
import au.com.sytalix.secretsanta.Santa;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandNaughty implements CommandExecutor {
    private ConfigManager config = ConfigManager.getInstance();
    private Announcer announcer = new Announcer();
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration messagesConfig = this.config.getMessages();
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {
            Santa santa = new Santa();
            if (args.length < 1) {
                Bukkit.getLogger().info("SecretSanta: Please provide a player name to the /naughty command");
                this.announcer.announce((Player) sender, "Please provide a player name to the /naughty command.");
                return false;
            }
            // Only online players are found, so a name that matches nobody online yields null.
            Player naughtyPlayer = Bukkit.getPlayer(args[0]);
            if (naughtyPlayer == null) {
                Bukkit.getLogger().info("SecretSanta: Your selected player wasn't in the list of online players");
                this.announcer.announce((Player) sender, "Your selected player wasn't in the list of online players.");
                return false;
            }
            santa.addToNaughtyList(naughtyPlayer);
            // The template from the messages config receives the target's display name as its
            // format argument.
            this.announcer.announce((Player) sender, String.format(messagesConfig.getString("bad_player_added_other"), naughtyPlayer.getDisplayName()));
            return true;
        }
        return true;
    }
}
