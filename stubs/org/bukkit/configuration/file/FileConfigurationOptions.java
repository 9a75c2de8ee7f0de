// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.configuration.file;

/**
 * Options of a configuration file.
 */
public class FileConfigurationOptions {
    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
