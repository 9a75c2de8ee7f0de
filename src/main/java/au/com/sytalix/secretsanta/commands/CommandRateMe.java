/*
 * Tells a player their own rating through Santa.tellTheirRating when the command has no arguments.
 */
package au.com.sytalix.secretsanta.commands;

import au.com.sytalix.secretsanta.Santa;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandRateMe implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {
            Santa santa = new Santa();
            if (args.length < 1) {
                santa.tellTheirRating((Player) sender);
                return true;
            }
            // Any argument is ignored silently. True is returned, so Bukkit prints no usage text
            // and the player gets no reply.
            return true;
        }
        return true;
    }
}
