package au.com.sytalix.secretsanta;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
* Takes care of conveying information to players in chat from the SecretSanta plugin.
*/
public class Announcer {
    private ConfigManager config;
    
    public Announcer()
    {
        config = ConfigManager.getInstance();
    }
    
    /**
    * Takes a string message and sends that to the specified player only.
    * Contains the plugin name at the start of the message, and allows
    * for some formatting.
    * @param player Player which will receive the message.
    * @param message String containing the message.
    */
    public void announce(Player player, String message)
    {
        // The prefix and the message are colour-translated separately, so '&' codes work in both;
        // GOLD sits between them so that unformatted message text starts gold rather than
        // inheriting the prefix colour.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getPluginName()) 
                                + " " + ChatColor.GOLD + 
                                ChatColor.translateAlternateColorCodes('&', message));
    }
    
    /**
    * Specifically gets the plugin name from the config.
    * @return The plugin name with formatting.
    */
    private String getPluginName()
    {
        FileConfiguration messages = config.getMessages();
        // Read on every call rather than cached, so a reloaded messages file takes effect at once.
        return messages.getString("chat_prefix");
    }
    
    /**
    * Takes a string message and sends to everyone online.
    * Contains the plugin name at the start of the message, and allows
    * for some formatting.
    * @param message String containing the message.
    */
    public void announceToAll(String message)
    {
        for(Player player : Bukkit.getServer().getOnlinePlayers())
        {
            // Unlike announce, no GOLD is inserted here, so the broadcast text keeps whatever
            // colour the prefix ends with unless the message sets its own.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getPluginName()) 
                                + " " + 
                                ChatColor.translateAlternateColorCodes('&', message));
        }
    }
}
