package au.com.sytalix.secretsanta;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
* Class for managing the configuration and data files.
*/
public class ConfigManager
{
	private ConfigManager() { }
	
	/**
	 * Eagerly created singleton; every field stays null until setup runs, so getters called before
	 * onEnable return null.
	 */
	static ConfigManager instance = new ConfigManager();
	
	// Files used by the program.
	private FileConfiguration players;
	private File pFile;
	
	private FileConfiguration items;
	private File iFile;
	
	private FileConfiguration messages;
	private File mFile;
	
	private FileConfiguration options;
	private File oFile;
	
	private FileConfiguration trades;
	private File tFile;
	
	/**
	* Gets the singleton instance of this class.
	* @return Singleton instance of this class.
	*/
	public static ConfigManager getInstance()
	{
		return instance;
	}
	
	/**
	* Sets up the files.
	* @param plugin The SecretSanta plugin.
	*/
	public void setup(JavaPlugin plugin)
	{
		// Make sure directory exists.
		if (!(plugin.getDataFolder().exists()))
		{
			plugin.getDataFolder().mkdir();
		}
		
		// Set up messages.yml, add defaults if needed on updates.
		mFile = new File(plugin.getDataFolder(), "messages.yml");
		// loadConfiguration yields an empty configuration when the file does not exist yet, so a
		// first start needs no special case.
		messages = YamlConfiguration.loadConfiguration(mFile);
		// With copyDefaults on, the addDefault values below are written out on save, so keys added
		// in later updates appear in an existing messages.yml without overwriting edited values.
		messages.options().copyDefaults(true);
		
		// Default messages:
		messages.addDefault("chat_prefix", "&f[&cSanta&f]");
		messages.addDefault("bad_player_added_self", "You've been added to the naughty list. HO. HO. HO.");
		// The %s entries are filled with String.format using the player's display name; a text
		// with a different placeholder count would throw when formatted.
		messages.addDefault("bad_player_added_other", "%s &6was added to the naughty list.");
		messages.addDefault("good_player_added_self", "You've been added to the nice list!  Be on your best behaviour!");
		messages.addDefault("good_player_added_other", "%s &6was added to the nice list.");
		messages.addDefault("bad_player_redeem", "You've been a bad player this year!  You deserve this.");
		messages.addDefault("neutral_player_redeem", "You were neither naughty or nice.  What to do with you...");
		messages.addDefault("good_player_redeem", "Thankyou for being a good player this year!  Enjoy your gift!");
		messages.addDefault("gift_sent", "Your item has been gifted to player %s.");
		messages.addDefault("gift_notsent", "Your item was not gifted.");
		messages.addDefault("bad_player_list_self", "You are on the naughty list.");
		messages.addDefault("good_player_list_self", "You are on the nice list.");
		messages.addDefault("neutral_player_list_self", "You are neither naughty or nice.");
		messages.addDefault("bad_player_list_other", "%s &6is on the naughty list.");
		messages.addDefault("good_player_list_other", "%s &6is on the nice list.");
		messages.addDefault("neutral_player_list_other", "%s &6is neither naughty or nice.");
		
		messages.addDefault("no_perm_redeem", "You do not have permission to the redeem command");
		messages.addDefault("no_perm_gift", "You do not have permission to the gift command");
		messages.addDefault("no_perm_add", "You do not have permission to the add command");
		messages.addDefault("no_perm_list_self", "You do not have permission to see where you are on the list.");
		messages.addDefault("no_perm_list_other", "You do not have permission to see where others are on the list.");
		
		// Set up the naughtynicelist file.
		pFile = new File(plugin.getDataFolder(), "naughtynicelist.yml");
		players = YamlConfiguration.loadConfiguration(pFile);
		players.options().copyDefaults(true);
		
		// Set up items file, Santa's sack.
		iFile = new File(plugin.getDataFolder(), "santassack.yml");
		items = YamlConfiguration.loadConfiguration(iFile);
		items.options().copyDefaults(true);
		
		// Set up options file.
		oFile = new File(plugin.getDataFolder(), "options.yml");
		options = YamlConfiguration.loadConfiguration(oFile);
		options.options().copyDefaults(true);
		
		// Set up the gift log file.
		tFile = new File(plugin.getDataFolder(), "giftlog.yml");
		trades = YamlConfiguration.loadConfiguration(tFile);
		trades.options().copyDefaults(true);
		
		// Save and load default config values.
		try
		{
			messages.save(mFile);
			messages.load(mFile);
			players.save(pFile);
			players.load(pFile);
			items.save(iFile);
			items.load(iFile);
			options.save(oFile);
			options.load(oFile);
			trades.save(tFile);
			trades.load(tFile);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	* Gets the items file.
	* @return The items file.
	*/
	public FileConfiguration getItems()
	{
		return items;
	}
	
	/**
	* Gets the players file.
	* @return The players file, List of players and their rating.
	*/
	public FileConfiguration getPlayers()
	{
		return players;
	}
	
	/**
	* Gets the File object of the players data file.
	* @return File object of the players file.
	*/
	public File getPlayersFile()
	{
		return pFile;
	}
	
	/**
	* Gets the options file.
	* @return The options file.
	*/
	public FileConfiguration getOptions()
	{
		return options;
	}
	
	/**
	* Gets the messages file.
	* @return The messages file.
	*/
	public FileConfiguration getMessages()
	{
		return messages;
	}
	
	/**
	* Updates the players file with new data.
	* @param pConfig The players file as it should be.
	*/
	public void updatePlayersFile(FileConfiguration pConfig)
	{
		updateFile(pConfig, pFile);
	}
	
	/**
	* Updates the items file with new data.
	* @param iConfig The items file as it should be.
	*/
	public void updateItemsFile(FileConfiguration iConfig)
	{
		updateFile(iConfig, iFile);
	}
	
	/**
	* Updates the trades file with new data.
	* @param tConfig The new trade file.
	*/
	public void updateTradeFile(FileConfiguration tConfig)
	{
		updateFile(tConfig, tFile);
	}
	
	/**
	* Gets the trade log file.
	* @return Trade log file.
	*/
	public FileConfiguration getTrades()
	{
		return trades;
	}
	
	/**
	* Gets the File object of the trades file.
	* @return File object of the trades file.
	*/
	public File getTradesFile()
	{
		return tFile;
	}
	
	/**
	* Updates the file with new data.
	* @param config FileConfiguration object after modification.
	* @param file The file being modified.
	*/
	private void updateFile(FileConfiguration config, File file)
	{
		try
		{
			config.save(file);
			config.load(file);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
