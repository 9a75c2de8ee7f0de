/*
 * Passes the sending player to Santa.givePresent. Arguments are never read, and the command
 * returns true on every path.
 */
package au.com.sytalix.secretsanta.commands;

import au.com.sytalix.secretsanta.Announcer;
import au.com.sytalix.secretsanta.ConfigManager;
import au.com.sytalix.secretsanta.Santa;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandRedeem implements CommandExecutor {

    private ConfigManager config = ConfigManager.getInstance();
    private Announcer announcer = new Announcer();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get true without reaching Santa, because
        // givePresent takes a Player.
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {
            Santa santa = new Santa();
            santa.givePresent((Player) sender);
            return true;
        }
        return true;
    }
}
