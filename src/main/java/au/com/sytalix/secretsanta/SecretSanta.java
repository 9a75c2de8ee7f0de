package au.com.sytalix.secretsanta;

import au.com.sytalix.secretsanta.commands.CommandGift;
import au.com.sytalix.secretsanta.commands.CommandList;
import au.com.sytalix.secretsanta.commands.CommandNaughty;
import au.com.sytalix.secretsanta.commands.CommandNice;
import au.com.sytalix.secretsanta.commands.CommandPraise;
import au.com.sytalix.secretsanta.commands.CommandPunish;
import au.com.sytalix.secretsanta.commands.CommandRateMe;
import au.com.sytalix.secretsanta.commands.CommandRedeem;

import org.bukkit.plugin.java.JavaPlugin;

/**
* SecretSanta is a naughty and nice list plugin.
* Good players will receive rewards, 
* while bad players will be punished.
*/
public class SecretSanta extends JavaPlugin
{
	/**
	 * The shared instance is taken at construction, but its files are only loaded in onEnable.
	 */
	ConfigManager config = ConfigManager.getInstance();
	
	@Override
	public void onEnable()
	{
		getLogger().info("Initiating SecretSanta...");
		
		// Configuration setup.
		config.setup(this);
		
		// Command setup.
		commandSetup();
		
		getLogger().info("SecretSanta has loaded.");
	}
	
	@Override
	public void onDisable()
	{
		getLogger().info("SecretSanta has been disabled.");
	}

	/**
	* Maps the custom classes to the correct commands defined in plugin.yml
	*/
	private void commandSetup()
	{
		// getCommand returns null for a name missing from plugin.yml, so every name here must be
		// declared there or enabling fails.
		getCommand("naughty").setExecutor(new CommandNaughty());
		getCommand("nice").setExecutor(new CommandNice());
		getCommand("rateme").setExecutor(new CommandRateMe());
		getCommand("nncheck").setExecutor(new CommandList());
		getCommand("punish").setExecutor(new CommandPunish());
		getCommand("gift").setExecutor(new CommandGift());
		getCommand("redeem").setExecutor(new CommandRedeem());
		getCommand("praise").setExecutor(new CommandPraise());
	}
}
