// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.configuration;

/**
 * Text that cannot be read as a configuration.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) {
        super(message);
    }

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
