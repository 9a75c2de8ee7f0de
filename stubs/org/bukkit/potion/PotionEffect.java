// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.potion;

/**
 * An effect of a type, for a number of ticks, at a level counted from 0.
 */
public class PotionEffect {
    private final PotionEffectType type;
    /**
     * Duration and level have no getters here, unlike Bukkit.
     */
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }
}
