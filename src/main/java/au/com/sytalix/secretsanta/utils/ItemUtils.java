package au.com.sytalix.secretsanta.utils;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Turns items into strings for the data files and back, through Bukkit's own YAML serialization
 * of items.
 */
public class ItemUtils {

    private static final String ITEM_PATH = "item";

    /**
     * Turns an item into a string that can be stored in a data file.
     * @param item The item to store.
     * @return The item as YAML text.
     */
    public static String itemToStringBlob(ItemStack item) {
        YamlConfiguration blob = new YamlConfiguration();
        // The item goes under one fixed key, which stringBlobToItem reads back from.
        blob.set(ITEM_PATH, item);
        return blob.saveToString();
    }

    /**
     * Turns a string made by itemToStringBlob back into the item.
     * @param stringBlob The item as YAML text.
     * @return The item, or null when the string cannot be read as one.
     */
    public static ItemStack stringBlobToItem(String stringBlob) {
        YamlConfiguration blob = new YamlConfiguration();
        try {
            blob.loadFromString(stringBlob);
        } catch (InvalidConfigurationException exception) {
            return null;
        }
        // Text that parses as YAML but holds no item under that key also gives null.
        return blob.getItemStack(ITEM_PATH);
    }
}
