/*
 * Handles a player's gift command. The first argument names the recipient, who must have joined
 * the server before, and the item in the sender's main hand goes to Santa.prepareGiftFor for that
 * recipient. On success the sender gets the configured gift_sent message, the trade is recorded in
 * TradeLog and the hand is emptied. On failure the gift_notsent message is shown and nothing else
 * changes. Console senders are ignored, and every rejection returns false so Bukkit also shows the
 * command's usage text.
 */
package au.com.sytalix.secretsanta.commands;

import au.com.sytalix.secretsanta.Announcer;
import au.com.sytalix.secretsanta.ConfigManager;
import au.com.sytalix.secretsanta.Santa;
import au.com.sytalix.secretsanta.utils.TradeLog;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandGift implements CommandExecutor {

    private ConfigManager config = ConfigManager.getInstance();
    private Announcer announcer = new Announcer();
    private TradeLog tradelog = new TradeLog();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration messagesConfig = this.config.getMessages();
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if (sender instanceof Player) {

            Santa santa = new Santa();

            if (args.length < 1) {
                Bukkit.getLogger().info("SecretSanta: Please provide a player name to the /gift command");
                this.announcer.announce((Player) sender, "Please provide a player name to the /gift command.");
                return false;
            }
            // getOfflinePlayer returns an object even for a name that has never joined, so
            // hasPlayedBefore is the real check that the recipient exists.
            OfflinePlayer recipient = Bukkit.getOfflinePlayer(args[0]);
            if (!recipient.hasPlayedBefore()) {
                Bukkit.getLogger().info("SecretSanta: Your selected player wasn't in the list of players");
                this.announcer.announce((Player) sender, "Your selected player wasn't in the list of players.");
                return false;
            }
            boolean addedSuccessfully = santa.prepareGiftFor(((Player) sender).getInventory().getItemInMainHand(), recipient);
            if (addedSuccessfully) {
                this.announcer.announce((Player) sender, String.format(messagesConfig.getString("gift_sent"), recipient.getName()));
                // The hand is read again here, before the next line replaces it with air, so the
                // log records the given item rather than an empty stack.
                this.tradelog.addTrade((Player) sender, recipient, ((Player) sender).getInventory().getItemInMainHand());
                ((Player) sender).getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                return true;
            } else {
                this.announcer.announce((Player) sender, messagesConfig.getString("gift_notsent"));
                return false;
            }

        }
        return true;
    }
}
