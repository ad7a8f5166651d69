/*
 * Checks how reputation changes with the passing of time, with attacks on players and villagers,
 * and how the value maps to a level. Each test reads packets and log lines from one run; the level
 * checks use the level packet that other online players receive.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReputationTest {
    private static final String QUIET = "reputationTickBeforeAddedByPresence = 1000000";
    /**
     * Prefix of the packet that tells other players Steve's level; the tests append the level
     * number they expect.
     */
    private static final String STEVE_LEVEL = "CP_ReputationOtherPlayer[uuid=5627dd98-e6be-3c21-b8a8-e92344183641, levelReputation=";

    @TempDir
    Path folder;

    @Test
    void onlinePlayersGainAndSavedOfflinePlayersLoseAtTheirIntervals() throws Exception {
        // Gain and loss both run every 100 ticks here.
        Game.Config(folder, "reputationTickBeforeAddedByPresence = 100", "reputationTickBeforeLostByAbsence = 100");
        String out = Game.Run(folder, "join Steve", "join Alex", "sleep Steve", "sleep Alex", "leave Alex", "time add 202", "join Alex");
        // Over the 202 ticks Steve's last two updates are 200 and then 250.
        assertTrue(Game.Between(out, "time add 202").endsWith("[packet -> Steve] CP_Reputation[value=200]\n[packet -> Steve] CP_Reputation[value=250]\n"), out);
        // Alex, saved while offline, comes back with 140.
        assertTrue(Game.After(out, "join Alex\n[server] Alex joined").contains("[packet -> Alex] CP_Reputation[value=140]"), out);
    }

    @Test
    void attackingAPlayerCostsAShareOfTheNextLevelAndIsLogged() throws Exception {
        Game.Config(folder, QUIET);
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine reputation value set Steve 5700", "attack Steve Alex");
        String attack = Game.Between(out, "attack Steve Alex");
        // From 5700 one attack leaves 5180, a loss of 520, followed by the log line.
        assertTrue(attack.contains("[packet -> Steve] CP_Reputation[value=5180]\n[server] Player Steve attack player Alex!"), out);
        // One loss, for Steve alone, though the local client fires the event too.
        assertEquals(1, Game.Count(attack, "CP_Reputation["), out);
    }

    @Test
    void hittingOrKillingAVillagerCostsReputationAndTirednessBehindTheirSwitches() throws Exception {
        Game.Config(folder, QUIET);
        String out = Game.Run(folder, "join Steve", "fluorine reputation value set Steve 100000", "attack Steve villager", "kill Steve villager",
                "fluorine reputation config enable false", "fluorine tiredness config enable false", "attack Steve villager", "kill Steve villager");
        // Hitting a villager takes 100000 to 70000 and adds one tiredness.
        assertTrue(Game.Between(out, "attack Steve villager").contains("CP_Reputation[value=70000]\n[packet -> Steve] CP_Tiredness[value=1]"), out);
        assertEquals(1, Game.Count(Game.Between(out, "attack Steve villager"), "CP_Tiredness["), out);
        // Killing one takes 70000 to -44000, so the value can go negative, and tiredness goes to
        // 5.
        assertTrue(Game.Between(out, "kill Steve villager").contains("CP_Reputation[value=-44000]\n[packet -> Steve] CP_Tiredness[value=5]"), out);
        // With both switches off, the same hit and kill send no packet at all.
        assertFalse(Game.After(out, "fluorine tiredness config").contains("[packet"), out);
    }

    @Test
    void reachingALevelsThresholdIsThatLevel() throws Exception {
        Game.Config(folder, QUIET);
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine reputation level set Steve 3", "hud", "fluorine reputation level add Steve 1",
                "fluorine reputation level set Steve 3", "fluorine reputation value set Steve 5699");
        String set = Game.Between(out, "fluorine reputation level set Steve 3");
        // Setting level 3 puts the value at 5700, and Alex is told the new level.
        assertTrue(set.contains("[packet -> Alex] " + STEVE_LEVEL + "3]") && set.contains("CP_Reputation[value=5700]"), out);
        // The HUD names level 3 "Known".
        assertTrue(Game.Between(out, "hud").contains("[draw] text \"§lKnown\""), out);
        String add = Game.Between(out, "fluorine reputation level add");
        // One more level moves the value to 10400.
        assertTrue(add.contains("[packet -> Alex] " + STEVE_LEVEL + "4]") && add.contains("CP_Reputation[value=10400]"), out);
        // 5699, one below level 3's value, is level 2, so reaching the exact value counts as the
        // level.
        assertTrue(Game.Between(out, "fluorine reputation value set").contains("[packet -> Alex] " + STEVE_LEVEL + "2]"), out);
    }
}
