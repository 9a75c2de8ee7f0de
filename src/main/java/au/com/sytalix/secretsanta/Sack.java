package au.com.sytalix.secretsanta;

import au.com.sytalix.secretsanta.utils.ItemUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
* Represents Santa's bag of presents, or the items which have been gifted and are waiting to be claimed.
*/
public class Sack
{
	private Announcer announcer;
	private ConfigManager config;
	
	public Sack()
	{
		announcer = new Announcer();
		config = ConfigManager.getInstance();
	}
	
	/**
	* Gets the item for a good child.  Currently unimplemented.
	* @return The chosen ItemStack.
	*/
	public ItemStack getItemForGoodChild()
	{
		// TODO: Unimplemented.
		return null;
	}
	
	/**
	* Gets the item for a bad child.  Currently unimplemented.
	* @return The chosen ItemStack.
	*/
	public ItemStack getItemForBadChild()
	{
		// TODO: Unimplemented.
		return null;
	}
	
	/**
	* Adds an item for the specified player.
	* @param item The item to add.
	* @param player The player who is to receive the item.
	* @return If false, there was an error.
	*/
	public boolean addItemForPlayer(ItemStack item, OfflinePlayer player)
	{
		FileConfiguration itemConfig = config.getItems();
		String uuid = player.getUniqueId().toString();
		String itemPath = uuid + ".items";
		
		// Item cannot be nonexistant.
		if (item.getAmount() != 0)
		{
			// Gifts are stored per recipient UUID as a list of serialised strings under
			// "<uuid>.items"; getStringList gives an empty list when the path is absent.
			List<String> current = itemConfig.getStringList(itemPath);
			current.add(ItemUtils.itemToStringBlob(item));
			itemConfig.set(itemPath, current);
			config.updateItemsFile(itemConfig);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	* Gives the items which a player has been waiting for.
	* @param player The player who is to receive the items.
	* @return If false, there was an error.
	*/
	public boolean getItemsForPlayer(Player player)
	{
		FileConfiguration itemConfig = config.getItems();
		String uuid = player.getUniqueId().toString();
		String itemPath = uuid + ".items";
		List<String> current = itemConfig.getStringList(itemPath);
		// A second copy of the list records what is still pending; entries are removed from it,
		// not from current, so the loop index stays valid.
		List<String> pending = itemConfig.getStringList(itemPath);
		int total = 0;
		
		if (current.size() > 0)
		{
			for (int i = 0; i < current.size(); i++)
			{
				ItemStack item = ItemUtils.stringBlobToItem(current.get(i));
				try
				{
					// Only one free slot is checked, although addItem may stack or spill; on a
					// full inventory the remaining list is saved before returning, so items
					// already handed out are not given again.
					if (player.getInventory().firstEmpty() != -1)
					{
						player.getInventory().addItem(item);
						// remove(Object) drops the first equal string, so duplicate gifts are
						// removed one at a time.
						pending.remove(current.get(i));
						total++;
					}
					else
					{
						// Inventory full, can't give.
						announcer.announce(player, String.format("Your inventory is full!  There are %d gift(s) waiting for you!", pending.size()));
						
						// Update the pending item list.
						itemConfig.set(itemPath, pending);
						config.updateItemsFile(itemConfig);
						return false;
					}
				}
				catch (IllegalArgumentException ex)
				{
					// Couldn't redeem.
					Bukkit.getLogger().info(String.format("Could not redeem %s", current.get(i)));
				}
				catch (NullPointerException exc)
				{
				}
			}
		}
		else
		{
			announcer.announce(player, "There are no gifts to be redeemed right now.");
			return true;
		}
		
		// Items redeemed.
		announcer.announce(player, String.format("You received %d gift(s)!", total));
		// The list is written back even after failed entries, which stay in pending for a later
		// redeem.
		itemConfig.set(itemPath, pending);
		config.updateItemsFile(itemConfig);
		
		return true;
	}
}
