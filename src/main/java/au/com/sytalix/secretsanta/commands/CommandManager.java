/*
 * Shared executor that branches on the lowercased label of the Command object, so one instance can
 * serve several commands. The naughty and nice branches resolve the first argument to an online
 * player and add that player to the matching Santa list. They then tell the sender with a
 * configured message containing the target's display name. The redeem and gift branches do
 * nothing. Each player invocation is first logged with the sender's name, and console senders are
 * ignored.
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

public class CommandManager implements CommandExecutor {

    private ConfigManager config = ConfigManager.getInstance();
    private Announcer announcer = new Announcer();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration messagesConfig = this.config.getMessages();
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {
            Bukkit.getLogger().info(((Player) sender).getName() + " executed " + command.getLabel().toLowerCase());

            Santa santa = new Santa();
            // A label that is not listed falls through the switch and returns true without any
            // reply.
            switch (command.getLabel().toLowerCase()) {
                case "naughty":
                    if (args.length < 1) {
                        System.out.println("Need an argument");
                        return false; // No parameter was specified
                    }
                    Player naughtyPlayer = Bukkit.getPlayer(args[0]);
                    if (naughtyPlayer == null) {
                        System.out.println(args[0] + " is null");
                        return false;
                    }
                    santa.addToNaughtyList(naughtyPlayer);
                    this.announcer.announce((Player) sender, String.format(messagesConfig.getString("bad_player_added_other"), naughtyPlayer.getDisplayName()));
                    break;
                case "nice":
                    // Returning false makes Bukkit print the command's usage text. Unlike the
                    // naughty branch, a missing argument or unknown name here prints nothing to
                    // standard output.
                    if (args.length < 1) {
                        return false; // No parameter was specified
                    }
                    Player nicePlayer = Bukkit.getPlayer(args[0]);
                    if (nicePlayer == null) {
                        return false;
                    }
                    santa.addToNiceList(nicePlayer);
                    this.announcer.announce((Player) sender, String.format(messagesConfig.getString("good_player_added_other"), nicePlayer.getDisplayName()));
                    break;
                case "redeem":
                    break;
                case "gift":
                    break;
            }
        }
        return true;
    }
}
