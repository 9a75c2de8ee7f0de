// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * The one world of the stand-in server; it records where lightning struck.
 */
public class World {
    private final List<Location> strikes = new ArrayList<>();

    /**
     * Records only; Bukkit strikes there.
     */
    public void strikeLightning(Location location) {
        strikes.add(location);
    }

    public List<Location> getStrikes() {
        return strikes;
    }
}
