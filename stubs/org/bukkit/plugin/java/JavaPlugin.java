// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in, made as a server makes it from the plugin.yml in its jar: its main class, its name,
 * and the commands it declares.
 */
public abstract class JavaPlugin {
    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Makes the plug-in that plugin.yml on the class path names.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            plugin.commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
        }
        return plugin;
    }

    public String getName() {
        return name;
    }

    /**
     * @return plugins/NAME under the working directory.
     */
    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    /**
     * @return The command declared in plugin.yml, or null for any other name.
     */
    public PluginCommand getCommand(String name) {
        // Only the exact declared name matches here, while Bukkit lowercases the name and also
        // finds aliases.
        return commands.get(name);
    }

    public void onEnable() { }

    public void onDisable() { }
}
