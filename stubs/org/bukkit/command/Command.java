// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.command;

/**
 * A command declared in plugin.yml, with its usage line.
 */
public abstract class Command {
    private final String name;
    protected final String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage;
    }

    public String getLabel() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
