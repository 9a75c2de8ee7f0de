/*
 * Records each trade from one player to another in the shared trades configuration, keyed by the
 * current time, and hands it back to the config manager.
 */
package au.com.sytalix.secretsanta.utils;

import au.com.sytalix.secretsanta.ConfigManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TradeLog {

    private ConfigManager config = ConfigManager.getInstance();

    public void addTrade(Player fromPlayer, OfflinePlayer toPlayer, ItemStack item) {


        FileConfiguration tradeConfig = config.getTrades();

        // The millisecond timestamp becomes the section key, so a trade in the same millisecond
        // sets the same from, to and item entries.
        String time = String.valueOf(System.currentTimeMillis());

        String fromPath = time + ".from";
        tradeConfig.set(fromPath, fromPlayer.getName());

        String toPath = time + ".to";
        tradeConfig.set(toPath, toPlayer.getName());

        String itemPath = time + ".item";
        tradeConfig.set(itemPath, ItemUtils.itemToStringBlob(item));

        // The values set above are handed back to the config manager here.
        config.updateTradeFile(tradeConfig);

    }


}
