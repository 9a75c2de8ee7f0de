// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.command;

/**
 * The server console; its messages are printed as they are.
 */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }
}
