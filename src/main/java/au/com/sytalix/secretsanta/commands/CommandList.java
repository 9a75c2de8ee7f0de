/*
 * Looks up the first argument among online players and, if one matches, has Santa report that
 * player's staff rating to the sender. When the name is missing or matches nobody online, the
 * sender gets a chat message and false is returned, which triggers Bukkit's usage text. Console
 * senders are ignored with true.
 */
package au.com.sytalix.secretsanta.commands;

import au.com.sytalix.secretsanta.Announcer;
import au.com.sytalix.secretsanta.Santa;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /nncheck: tells the sender the staff rating of a named online player.
 */
public class CommandList implements CommandExecutor {
    private Announcer announcer = new Announcer();
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {

            Santa santa = new Santa();

            if (args.length < 1) {
                Bukkit.getLogger().info("SecretSanta: Please provide a player name to the /list command");
                this.announcer.announce((Player) sender, "Please provide a player name to the /list command.");
                return false;
            }
            // getPlayer finds only players who are currently online, so an offline player gets the
            // not-found reply.
            Player player = Bukkit.getPlayer(args[0]);
            if (player == null) {
                Bukkit.getLogger().info("SecretSanta: Your selected player wasn't in the list of online players");
                this.announcer.announce((Player) sender, "Your selected player wasn't in the list of online players.");
                return false;
            }
            santa.tellStaffRatingOf((Player) sender, player);
            return true;
        }
        return true;
    }
}
