package au.com.sytalix.secretsanta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import au.com.sytalix.secretsanta.utils.ItemUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class GiftCommandsTest extends ServerTest {

    /**
     * Rereads santassack.yml on every call; the queue keeps gifting order, so index 0 is the first
     * gift.
     */
    static List<String> pending(Player player) {
        return dataFile("santassack.yml").getStringList(player.getUniqueId() + ".items");
    }

    /**
     * Read with plain SnakeYAML rather than a Bukkit configuration; a log with no entries loads as
     * null, which becomes an empty map so callers can test isEmpty.
     */
    static Map<?, ?> giftLog() throws IOException {
        Map<?, ?> log = new Yaml().load(new String(Files.readAllBytes(new File(DATA_FOLDER, "giftlog.yml").toPath()), StandardCharsets.UTF_8));
        return log == null ? Collections.emptyMap() : log;
    }

    void gift(Player from, Player to, Material material, int amount) {
        from.getInventory().setItemInMainHand(new ItemStack(material, amount));
        // The command must return true; a false return would also have printed the usage line into
        // alice's chat.
        assertTrue(run(from, "gift " + to.getName()));
    }

    static void assertItem(Material material, int amount, ItemStack item) {
        assertEquals(material, item.getType());
        assertEquals(amount, item.getAmount());
    }

    @Test
    void giftQueuesTheHeldItemForAPlayerWhoMayBeOffline() throws IOException {
        gift(alice, bob, Material.DIAMOND, 3);
        assertEquals(Arrays.asList("[Santa] Your item has been gifted to player bob."), chat(alice));
        assertEquals(Material.AIR, alice.getInventory().getItemInMainHand().getType());

        // bob is gifted again after quitting, so queuing does not need the receiver online.
        server.quit("bob");
        gift(alice, bob, Material.GOLD_INGOT, 2);
        List<String> queued = pending(bob);
        assertEquals(2, queued.size());
        assertItem(Material.DIAMOND, 3, ItemUtils.stringBlobToItem(queued.get(0)));
        assertItem(Material.GOLD_INGOT, 2, ItemUtils.stringBlobToItem(queued.get(1)));

        // The first log entry is the diamond gift; only its values are checked, not its key.
        Map<?, ?> entry = (Map<?, ?>) giftLog().values().iterator().next();
        assertEquals("alice", entry.get("from"));
        assertEquals("bob", entry.get("to"));
        assertItem(Material.DIAMOND, 3, ItemUtils.stringBlobToItem((String) entry.get("item")));
    }

    @Test
    void redeemGivesAnUnratedPlayerTheQueuedGifts() {
        gift(alice, bob, Material.DIAMOND, 3);
        gift(alice, bob, Material.GOLD_INGOT, 2);

        // An unrated player still gets every queued gift, placed from slot 0 onwards in queue
        // order, followed by the neutral message.
        assertTrue(run(bob, "redeem"));
        assertEquals(Arrays.asList("[Santa] You received 2 gift(s)!", "[Santa] You were neither naughty or nice.  What to do with you..."), chat(bob));
        assertItem(Material.DIAMOND, 3, bob.getInventory().getItem(0));
        assertItem(Material.GOLD_INGOT, 2, bob.getInventory().getItem(1));
        assertTrue(pending(bob).isEmpty());

        // A second redeem with an empty queue only reports that there is nothing to redeem.
        run(bob, "redeem");
        assertEquals("[Santa] There are no gifts to be redeemed right now.", chat(bob).get(0));
    }

    @Test
    void anEmptyHandOrAStrangerIsNotGifted() throws IOException {
        // alice holds nothing here, so /gift returns false and the usage line follows the
        // plug-in's message.
        assertFalse(run(alice, "gift bob"));
        assertEquals(Arrays.asList("[Santa] Your item was not gifted.", "/gift <player>"), chat(alice));

        alice.getInventory().setItemInMainHand(new ItemStack(Material.COAL, 1));
        // A name that never joined is refused too, and neither refusal leaves anything in the
        // queue or the log.
        assertFalse(run(alice, "gift nobody"));
        assertEquals(Arrays.asList("[Santa] Your selected player wasn't in the list of players.", "/gift <player>"), chat(alice));
        assertTrue(pending(bob).isEmpty());
        assertTrue(giftLog().isEmpty());
    }

    @Test
    void redeemFollowsTheRating() {
        gift(alice, bob, Material.DIAMOND, 3);
        run(alice, "naughty bob");
        // Drops the listing notice so that only the redeem's own lines are counted below.
        chat(bob);
        run(bob, "redeem");
        assertTrue(punished(bob));
        assertEquals("[Santa] You've been a bad player this year!  You deserve this.", chat(bob).get(1));
        // A naughty player is punished instead of gifted, and the gift stays queued for later.
        assertEquals(1, pending(bob).size());

        run(alice, "nice bob");
        chat(bob);
        run(bob, "redeem");
        assertEquals(Arrays.asList("[Santa] You received 1 gift(s)!", "[Santa] Thankyou for being a good player this year!  Enjoy your gift!"), chat(bob));
        assertTrue(pending(bob).isEmpty());

        gift(alice, bob, Material.COAL, 1);
        // Moves bob back to neutral after the nice rating above; the neutral branch also hands out
        // the gift.
        new Santa().addToNeutralList(bob);
        run(bob, "redeem");
        assertEquals(Arrays.asList("[Santa] You received 1 gift(s)!", "[Santa] You were neither naughty or nice.  What to do with you..."), chat(bob));
        assertTrue(pending(bob).isEmpty());
    }

    @Test
    void aFullInventoryKeepsTheRestQueued() {
        // Slots 1 to 35 get full stacks of 64 coal, leaving only slot 0 free, so exactly one gift
        // fits.
        for (int slot = 1; slot < 36; slot++) {
            bob.getInventory().setItem(slot, new ItemStack(Material.COAL, 64));
        }
        gift(alice, bob, Material.DIAMOND, 3);
        gift(alice, bob, Material.GOLD_INGOT, 2);
        gift(alice, bob, Material.COAL, 1);

        run(bob, "redeem");
        // Only the diamond fits; the message counts the 2 gifts left, and the gold ingot now heads
        // the queue.
        assertEquals("[Santa] Your inventory is full!  There are 2 gift(s) waiting for you!", chat(bob).get(0));
        assertItem(Material.DIAMOND, 3, bob.getInventory().getItem(0));
        assertEquals(2, pending(bob).size());
        assertItem(Material.GOLD_INGOT, 2, ItemUtils.stringBlobToItem(pending(bob).get(0)));
    }

    @Test
    void anUnreadableGiftStaysPendingWhileTheOthersAreGiven() {
        gift(alice, bob, Material.DIAMOND, 3);
        ConfigManager config = ConfigManager.getInstance();
        FileConfiguration items = config.getItems();
        // Puts an unreadable entry ahead of the real gift, written through the plug-in's
        // ConfigManager rather than straight to the file.
        items.set(bob.getUniqueId() + ".items", Arrays.asList("not an item", pending(bob).get(0)));
        config.updateItemsFile(items);

        run(bob, "redeem");
        assertEquals("[Santa] You received 1 gift(s)!", chat(bob).get(0));
        assertItem(Material.DIAMOND, 3, bob.getInventory().getItem(0));
        // The unreadable entry is kept in the queue rather than dropped, while the readable one is
        // given.
        assertEquals(Arrays.asList("not an item"), pending(bob));
    }
}
