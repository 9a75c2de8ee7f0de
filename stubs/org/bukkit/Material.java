// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit;

/**
 * A few of the item types; AIR is an empty slot.
 */
public enum Material {
    AIR, DIAMOND, GOLD_INGOT, COAL
}
