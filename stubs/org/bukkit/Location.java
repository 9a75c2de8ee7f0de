// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit;

/**
 * A point in a world.
 */
public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    /**
     * Equality is identity here, unlike Bukkit's Location.
     */
    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
