// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.command;

/**
 * Runs a command; false makes the server show the command's usage line.
 */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
