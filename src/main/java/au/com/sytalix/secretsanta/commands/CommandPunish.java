/*
 * With no argument, broadcasts a warning and has Santa punish every player on the naughty list.
 * With a name, it punishes only that online player. An unmatched name is reported to the sender
 * and returns false so Bukkit shows the usage text. Console senders are ignored with true.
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

public class CommandPunish implements CommandExecutor {

    private Announcer announcer = new Announcer();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {

            Santa santa = new Santa();

            if (args.length < 1) {
                // punish all
                this.announcer.announceToAll("Ho! Ho! Ho!  It's time to punish everyone on the naughty list.");
                // The announcement is sent before the punishments run, so players see it first.
                santa.punishNaughtyPlayers();
            } else {
                Player player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    Bukkit.getLogger().info("SecretSanta: Your selected player wasn't in the list of online players");
                    this.announcer.announce((Player) sender, "Your selected player wasn't in the list of online players.");
                    return false;
                }
                // No broadcast and no confirmation follow a single punishment.
                santa.punish(player);
            }
            return true;
        }
        return true;
    }
}
