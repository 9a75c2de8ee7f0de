package au.com.sytalix.secretsanta;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
* The brain of the program.  Addresses requests such as where a player should be on the list,
* who is on either list, punishing the naughty players, and praising the nice players.
*/
public class Santa
{
	private ConfigManager config;
	private Announcer announcer;
	
	public Santa()
	{
		config = ConfigManager.getInstance();
		announcer = new Announcer();
	}
	
	/**
	* Adds a player to the naughty list.
	* @param player The naughty player
	*/
	public void addToNaughtyList(Player player)
	{
		// Rating values are the literal strings NAUGHTY, NICE and NEUTRAL; the switch statements
		// and the checks in punish, praise and givePresent compare against these exact spellings.
		addToList(player, "NAUGHTY");
		FileConfiguration messagesConfig = config.getMessages();
		announcer.announce(player, messagesConfig.getString("bad_player_added_self"));
	}
	
	/**
	* Adds a player to the nice list.
	* @param player The nice player
	*/
	public void addToNiceList(Player player)
	{
		addToList(player, "NICE");
		// Notify the player who was added to the list.
		FileConfiguration messagesConfig = config.getMessages();
		announcer.announce(player, messagesConfig.getString("good_player_added_self"));
	}
	
	/**
	* Adds a player to the neutral list.
	* @param player The neutral player
	*/
	public void addToNeutralList(Player player)
	{
		addToList(player, "NEUTRAL");
	}
	
	/**
	* Adds a person to the list.  The list they are added to is specified by the second parameter.
	* @param player Player to be added to the specified list
	* @param behaviour The behaviour for the player.  Either NAUGHTY, NICE or NEUTRAL
	*/
	private void addToList(Player player, String behaviour)
	{
		FileConfiguration playersConfig = config.getPlayers();
		String uuid = player.getUniqueId().toString();
		String listPath = uuid + ".list";
		String namePath = uuid + ".name";
			
		// The display name is stored only for readability of the file; lookups always go by UUID.
		playersConfig.set(namePath, player.getDisplayName());
		playersConfig.set(listPath, behaviour);
		config.updatePlayersFile(playersConfig);
	}

	/**
	* Conveys the player's rating to them.  If no rating is assigned, the player is told they are neutral.
	* @param player The player who is concerned about their rating
	*/
	public void tellTheirRating(Player player)
	{
		FileConfiguration messagesConfig = config.getMessages();
		String rating = getRatingOf(player);
		
		switch (rating)
		{
			case "NAUGHTY":
				announcer.announce(player, messagesConfig.getString("bad_player_list_self"));
				break;
			case "NICE":
				announcer.announce(player, messagesConfig.getString("good_player_list_self"));
				break;
			case "NEUTRAL":
				announcer.announce(player, messagesConfig.getString("neutral_player_list_self"));
				break;
			// Any unknown stored value is reported as neutral, the same as NEUTRAL.
			default:
				announcer.announce(player, messagesConfig.getString("neutral_player_list_self"));
		}
	}
	
	/**
	* Conveys the player's rating to the staff who called this command.
	* If no rating is assigned, the player is told they are neutral.
	* @param staff The staff who is concerned about where someone is on the list.
	* @param player The player who staff wants to know is on what list.
	*/
	public void tellStaffRatingOf(Player staff, Player player)
	{
		FileConfiguration messagesConfig = config.getMessages();
		String rating = getRatingOf(player);
		switch (rating)
		{
			case "NAUGHTY":
				announcer.announce(staff, String.format(messagesConfig.getString("bad_player_list_other"), player.getDisplayName()));
				break;
			case "NICE":
				announcer.announce(staff, String.format(messagesConfig.getString("good_player_list_other"), player.getDisplayName()));
				break;
			case "NEUTRAL":
				announcer.announce(staff, String.format(messagesConfig.getString("neutral_player_list_other"), player.getDisplayName()));
				break;
			default:
				announcer.announce(staff, String.format(messagesConfig.getString("neutral_player_list_other"), player.getDisplayName()));
		}
	}
	
	/**
	* Returns a string indicating whether the specified player is nice or naughty (or neutral).
	* @param player Player whose rating will be determined
	* @return String rating of the player.  NEUTRAL if it cannot be found, NICE and NAUGHTY otherwise.
	*/
	private String getRatingOf(Player player)
	{
		FileConfiguration playersConfig = config.getPlayers();
		String uuid = player.getUniqueId().toString();
		String listPath = uuid + ".list";

		try
		{
			
			String rating = playersConfig.getString(listPath);
				
			// A player with no entry counts as NEUTRAL, so naughty and nice lookups never match
			// them.
			if (rating != null)
			{
				return rating;
			}
			else
			{
				return "NEUTRAL";
			}
		}
		catch (NullPointerException npe)
		{
			
			return "NEUTRAL";
		}
	}

	/**
	* Applies a bad outcome to the player.
	* @param player The player who will be affected
	*/
	public void punish(Player player)
	{
		Random random = new Random();
		FileConfiguration playersConfig = config.getPlayers();
		String uuid = player.getUniqueId().toString();
	    String listPath = uuid + ".list";
	    
	    try
		{
			// A player without a rating or with a NICE rating is first moved to the naughty list
			// and not punished yet; only a player already NAUGHTY, or one with another stored
			// value such as NEUTRAL, receives an effect.
			String rating = playersConfig.getString(listPath);
			
			if (rating == null)
			{
				addToNaughtyList(player);
				return;
			}
			else if (rating.equals("NICE"))
			{
				addToNaughtyList(player);
				return;
			}
		}
		catch (NullPointerException npe)
		{
			addToNaughtyList(player);
			return;
		}
	    
		// nextInt(5) gives 0 to 4, one per case, so each punishment has a 1 in 5 chance.
		switch (random.nextInt(5))
		{
			case 0:
				player.damage(8);
				announcer.announce(player, "Santa has smacked you over the head because you're on the naughty list!");
				break;
			case 1:
				// 200 ticks is 10 seconds at 20 ticks per second; the potion durations here use
				// the same units.
				player.setFireTicks(200);
				announcer.announce(player, "Santa has set you on fire because you're on the naughty list!");
				break;
			case 2:
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 3));
				announcer.announce(player, "Santa has made you dizzy because you're on the naughty list!");
				break;
			case 3:
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
				// Night vision is applied together with blindness, which changes how the blindness
				// looks.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200, 2));
				announcer.announce(player, "Santa has struck you blind because you're on the naughty list!");
				break;
			case 4:
				World world = player.getWorld();
				world.strikeLightning(player.getLocation());
				announcer.announce(player, "Santa has struck you with lightning because you're on the naughty list!");
				break;
		}
	}
	
	/**
	* Applies a good outcome to the player.
	* @param player The player who will be affected
	*/
	public void praise(Player player)
	{
		FileConfiguration playersConfig = config.getPlayers();
		String uuid = player.getUniqueId().toString();
	    String listPath = uuid + ".list";
	    
	    try
		{
			String rating = playersConfig.getString(listPath);
			
			// As in punish, an unrated or NAUGHTY player is only moved to the nice list on this
			// call; the effects apply from the next praise.
			if (rating == null)
			{
				addToNiceList(player);
				return;
			}
			else if (rating.equals("NAUGHTY"))
			{
				addToNiceList(player);
				return;
			}
		}
		catch (NullPointerException npe)
		{
			addToNiceList(player);
			return;
		}
		
		// 1200 ticks is 60 seconds; amplifiers count from 0, so 3 means level 4.
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1200, 3));
		player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 1200, 2));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1200, 3));
        player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1200, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
        
		announcer.announce(player, "Santa blessed you because you're on the nice list!");
	}
	
	/**
	* Punish all online players who are deemed "naughty".
	*/
	public void punishNaughtyPlayers()
	{
		for (Player player : Bukkit.getServer().getOnlinePlayers())
		{
			if (getRatingOf(player).equals("NAUGHTY"))
			{
				punish(player);
			}
		}
	}

	/**
	* Reward all online players who are deemed "nice".
	*/
	public void praiseNicePlayers()
	{
		for (Player player : Bukkit.getServer().getOnlinePlayers())
		{
			if (getRatingOf(player).equals("NICE"))
			{
				praise(player);
			}
		}
	}
	
	/**
	* Prepares a gift to be given to the specified player from Santa.
	* @param item The ItemStack to be sent to the player.
	* @param player The player to whom the item will be gifted.
	* @return True if the item was allowed to be received, false otherwise.
	*/
	public boolean prepareGiftFor(ItemStack item, OfflinePlayer player)
	{
		Sack sack = new Sack();
		return sack.addItemForPlayer(item, player);
	}
	
	/**
	* Gives a present to the specified player from Santa.
	* @param player The player who is to receive the present.
	*/
	public void givePresent(Player player)
	{
		FileConfiguration messagesConfig = config.getMessages();
		Sack sack = new Sack();
		
		FileConfiguration playersConfig = config.getPlayers();
		String uuid = player.getUniqueId().toString();
	    String listPath = uuid + ".list";
	    
	    try
		{
			String rating = playersConfig.getString(listPath);
			
			// Players without a rating or rated NEUTRAL still receive their queued gifts; a NAUGHTY
			// player is punished instead and their gifts stay queued.
			if (rating == null || rating.equals("NEUTRAL"))
			{
				sack.getItemsForPlayer(player);
				announcer.announce(player, messagesConfig.getString("neutral_player_redeem"));
				return;
			}
			else if (rating.equals("NICE"))
			{
				sack.getItemsForPlayer(player);
				announcer.announce(player, messagesConfig.getString("good_player_redeem"));
				return;
			}
			else if (rating.equals("NAUGHTY"))
			{
				punish(player);
				announcer.announce(player, messagesConfig.getString("bad_player_redeem"));
				return;
			}
		}
		catch (NullPointerException npe)
		{
			punish(player);
			return;
		}
	}
}
