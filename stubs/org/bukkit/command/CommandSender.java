// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.command;

/**
 * Whoever typed a command: a player or the console.
 */
public interface CommandSender {
    void sendMessage(String message);
}
