// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.potion;

/**
 * The effect types this plug-in applies.
 */
public enum PotionEffectType {
    /**
     * This is an enum only in this stub, since Bukkit's PotionEffectType is not one.
     */
    CONFUSION, BLINDNESS, NIGHT_VISION, REGENERATION, FAST_DIGGING, SPEED, FIRE_RESISTANCE, GLOWING
}
