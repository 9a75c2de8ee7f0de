package au.com.sytalix.secretsanta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ListCommandsTest extends ServerTest {

    @Test
    void enableWritesTheDataFilesAndKeepsAnEditedMessage() throws Exception {
        // All five data files must exist right after the enable done in ServerTest, with the
        // default messages filled in.
        for (String name : new String[] {"messages.yml", "naughtynicelist.yml", "santassack.yml", "options.yml", "giftlog.yml"}) {
            assertTrue(new File(DATA_FOLDER, name).isFile(), name);
        }
        assertEquals("You are on the nice list.", dataFile("messages.yml").getString("good_player_list_self"));

        FileConfiguration messages = dataFile("messages.yml");
        // The prefix is edited on disk before a restart, so the new value can only reach chat if
        // enabling reads the existing file instead of overwriting it.
        messages.set("chat_prefix", "[Elf]");
        messages.save(new File(DATA_FOLDER, "messages.yml"));
        List<String> logged = new ArrayList<>();
        // The handler is attached before the plug-in is enabled again, so it catches the load
        // message.
        Logger.getLogger("SecretSanta").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        });
        server.disablePlugins();
        server.enablePlugin();
        assertTrue(logged.contains("SecretSanta has loaded."));

        run(bob, "rateme");
        assertEquals(Arrays.asList("[Elf] You are neither naughty or nice."), chat(bob));
        assertEquals("[Elf]", dataFile("messages.yml").getString("chat_prefix"));
        // A key that was not edited keeps its default after the restart.
        assertEquals("Your item was not gifted.", dataFile("messages.yml").getString("gift_notsent"));
    }

    @Test
    void naughtyPutsTheNamedPlayerOnTheNaughtyList() {
        assertTrue(run(alice, "naughty bob"));
        assertEquals(Arrays.asList("[Santa] You've been added to the naughty list. HO. HO. HO."), chat(bob));
        assertEquals(Arrays.asList("[Santa] bob was added to the naughty list."), chat(alice));
        assertEquals("NAUGHTY", listOf(bob));
        // The stored entry also records the player's name beside the list.
        assertEquals("bob", dataFile("naughtynicelist.yml").getString(bob.getUniqueId() + ".name"));
    }

    @Test
    void nicePutsTheNamedPlayerOnTheNiceList() {
        assertTrue(run(alice, "nice bob"));
        assertEquals(Arrays.asList("[Santa] You've been added to the nice list!  Be on your best behaviour!"), chat(bob));
        assertEquals(Arrays.asList("[Santa] bob was added to the nice list."), chat(alice));
        assertEquals("NICE", listOf(bob));
    }

    @Test
    void ratemeAndNncheckTellWhereAPlayerStands() {
        // An unrated player gets the neutral answer both from rateme and from nncheck.
        run(bob, "rateme");
        run(alice, "nncheck bob");
        assertEquals(Arrays.asList("[Santa] You are neither naughty or nice."), chat(bob));
        assertEquals(Arrays.asList("[Santa] bob is neither naughty or nice."), chat(alice));

        run(alice, "naughty bob");
        chat(bob);
        run(bob, "rateme");
        assertEquals(Arrays.asList("[Santa] You are on the naughty list."), chat(bob));
        run(alice, "nice bob");
        // Clears alice's nice confirmation so that the assertion sees only the nncheck reply.
        chat(alice);
        run(alice, "nncheck bob");
        assertEquals(Arrays.asList("[Santa] bob is on the nice list."), chat(alice));
    }

    @Test
    void punishAndPraiseWithANameActOnThatPlayer() {
        run(alice, "naughty bob");
        // bob puts alice on the nice list, so each player can act on the other.
        run(bob, "nice alice");
        chat(alice);
        chat(bob);

        assertTrue(run(alice, "punish bob"));
        assertTrue(punished(bob));
        // Only the ending is checked; the start of the punishment line is not asserted.
        assertTrue(chat(bob).get(0).endsWith("because you're on the naughty list!"));

        assertTrue(run(bob, "praise alice"));
        // Collects the effect types that praise gave and compares them as a set, so order and
        // durations do not matter.
        Set<PotionEffectType> blessings = EnumSet.noneOf(PotionEffectType.class);
        for (PotionEffect effect : alice.getActivePotionEffects()) {
            blessings.add(effect.getType());
        }
        assertEquals(EnumSet.of(PotionEffectType.REGENERATION, PotionEffectType.FAST_DIGGING, PotionEffectType.SPEED,
                PotionEffectType.FIRE_RESISTANCE, PotionEffectType.GLOWING), blessings);
        assertEquals(Arrays.asList("[Santa] Santa blessed you because you're on the nice list!"), chat(alice));
    }

    @Test
    void punishAndPraiseWithoutANameTouchOnlyListedOnlinePlayers() {
        Player carol = server.join("carol");
        Player dave = server.join("dave");
        run(alice, "naughty bob");
        run(alice, "naughty carol");
        run(alice, "nice dave");
        // carol is naughty but offline, so a punish with no name must skip her.
        server.quit("carol");
        chat(bob);
        chat(carol);
        chat(dave);

        run(alice, "punish");
        assertTrue(punished(bob));
        assertFalse(punished(alice) || punished(carol) || punished(dave));
        // dave is not punished but still receives the announcement; offline carol gets nothing.
        assertEquals(Arrays.asList("[Santa] Ho! Ho! Ho!  It's time to punish everyone on the naughty list."), chat(dave));
        assertTrue(chat(carol).isEmpty());

        run(alice, "praise");
        // Five effects, the same blessing as a named praise; alice is unlisted, so she gets none
        // and stays unlisted.
        assertEquals(5, dave.getActivePotionEffects().size());
        assertTrue(alice.getActivePotionEffects().isEmpty());
        assertEquals(Arrays.asList("[Santa] Ho! Ho! Ho!  It's time to bless everyone on the nice list.",
                "[Santa] Santa blessed you because you're on the nice list!"), chat(dave));
        assertNull(listOf(alice));
    }

    @Test
    void punishAndPraiseOnlyMoveAnUnlistedOrOppositeListedPlayer() {
        // Each command here targets an unlisted or oppositely listed player, which only moves the
        // rating; no effect, damage, fire or lightning follows.
        run(alice, "punish bob");
        assertEquals("NAUGHTY", listOf(bob));
        run(alice, "praise bob");
        assertEquals("NICE", listOf(bob));
        run(alice, "praise alice");
        assertEquals("NICE", listOf(alice));
        run(alice, "punish bob");
        assertEquals("NAUGHTY", listOf(bob));
        assertFalse(punished(bob) || punished(alice));
        // Every move sends bob the matching "added" notice, three in all.
        assertEquals(Arrays.asList("[Santa] You've been added to the naughty list. HO. HO. HO.",
                "[Santa] You've been added to the nice list!  Be on your best behaviour!",
                "[Santa] You've been added to the naughty list. HO. HO. HO."), chat(bob));
    }

    @Test
    void aMissingOrOfflineNameIsRefusedWithTheUsageLine() {
        for (String command : new String[] {"naughty", "nice", "nncheck"}) {
            assertFalse(run(alice, command));
            // nncheck's refusal names /list rather than /nncheck, while its usage line keeps the
            // real label.
            String named = command.equals("nncheck") ? "list" : command;
            assertEquals(Arrays.asList("[Santa] Please provide a player name to the /" + named + " command.", "/" + command + " <player>"), chat(alice));
        }
        server.quit("bob");
        // With bob offline, every command that takes a name is refused, including punish and
        // praise.
        for (String command : new String[] {"naughty", "nice", "nncheck", "punish", "praise"}) {
            assertFalse(run(alice, command + " bob"));
            assertEquals("[Santa] Your selected player wasn't in the list of online players.", chat(alice).get(0));
        }
        assertNull(listOf(bob));
    }

    @Test
    void theConsoleIsIgnored() {
        for (String command : new String[] {"naughty", "nice", "rateme", "nncheck", "punish", "praise", "gift", "redeem"}) {
            // Console commands still return true, so no usage line is printed; bob receives
            // nothing and stays unlisted.
            assertTrue(server.dispatchCommand(server.getConsoleSender(), command + " bob"));
        }
        assertTrue(bob.getMessages().isEmpty());
        assertNull(listOf(bob));
    }
}
