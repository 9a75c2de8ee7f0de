// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit;

import java.util.UUID;

/**
 * A player known by name, whether online or not.
 */
public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    boolean hasPlayedBefore();
}
