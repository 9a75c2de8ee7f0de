// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.command;

/**
 * A plug-in's command, handed to the executor the plug-in sets.
 */
public class PluginCommand extends Command {
    /**
     * Null until set; Bukkit's defaults to the plug-in.
     */
    private CommandExecutor executor;

    public PluginCommand(String name, String usageMessage) {
        super(name, usageMessage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success && usageMessage != null) {
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
