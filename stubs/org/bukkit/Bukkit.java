// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

/**
 * Static access to the one running server.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() { }

    public static Server getServer() {
        return server;
    }

    /**
     * Bukkit allows only one; this replaces it.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static Logger getLogger() {
        return server.getLogger();
    }
}
