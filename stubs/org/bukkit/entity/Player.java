// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player of the stand-in server, online or not. The UUID follows from the name, as on a server
 * in offline mode, so it stays the same across restarts.
 */
public class Player implements OfflinePlayer, CommandSender {
    private final String name;
    private final UUID uuid;
    private final World world;
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();
    private boolean online;
    private boolean playedBefore;
    private double health = 20;
    private int fireTicks;

    public Player(String name, World world) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
        this.location = new Location(world, 0, 64, 0);
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * This is always the name here, while Bukkit's display name can be changed.
     */
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Called by the server when the player joins (true) or quits (false).
     */
    public void setOnline(boolean online) {
        this.online = online;
        playedBefore |= online;
    }

    /**
     * Printed as "[NAME] text" without colour codes, and kept.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public double getHealth() {
        return health;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    /**
     * Effects never run out here, whatever their duration, unlike on a Bukkit server.
     */
    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
