/*
 * Checks going to bed: waking early counts nothing, a full night lowers tiredness, counts a slept
 * night and gives reputation, and the second night does not add that reputation again. A second
 * test checks that the nightmare switch refuses sleep until it is turned off.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SleepTest {
    @TempDir
    Path folder;

    @Test
    void sleepingThroughTheNightRestsCountsAndRewardsOnce() throws Exception {
        Game.Config(folder, "reputationTickBeforeAddedByPresence = 1000000", "rngNight = false");
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine tiredness set Steve 5", "fluorine tiredness set Alex 1", "time add 13000",
                "sleep Steve", "wake Steve", "sleep Steve", "sleep Alex", "time add 1", "sleep Steve", "sleep Alex", "time add 1");
        // Waking before morning prints only the wake line: no tiredness, reputation or count.
        assertEquals("> wake Steve\n[host] Steve wakes up\n", Game.Between(out, "wake Steve"));
        String morning = Game.Between(out, "sleep Alex");
        // Steve goes from 5 to 2 and gains 150.
        assertTrue(morning.contains("[packet -> Steve] CP_Tiredness[value=2]\n[packet -> Steve] CP_Reputation[value=150]"), out);
        // Alex goes from 1 to -1 and also gains 150.
        assertTrue(morning.contains("[packet -> Alex] CP_Tiredness[value=-1]\n[packet -> Alex] CP_Reputation[value=150]"), out);
        assertTrue(out.contains("[server] Steve: [TIRED : 3, TOTAL : 1]."), out);
        assertTrue(out.contains("[server] Alex: [TIRED : 0, TOTAL : 1]."), out);
        assertTrue(out.contains("[server] Steve: [TIRED : 4, TOTAL : 1]."), out);
        // The second night gives no further 150, so the value never shows 300.
        assertFalse(out.contains("CP_Reputation[value=300]"), out);
    }

    @Test
    void nobodySleepsOnANightmareWhileTheSwitchIsOn() throws Exception {
        Game.Config(folder, "rngNight = false", "dayNeedSleep = 0");
        // 37000 ticks reach a nightmare night here, as the refused sleep shows.
        String out = Game.Run(folder, "join Steve", "time add 37000", "sleep Steve", "fluorine night nightCanNotSleep enable false", "sleep Steve");
        String refused = Game.Between(out, "sleep Steve");
        // The refusal sends the nightmare message and the vanilla NOT_POSSIBLE_HERE reason.
        assertTrue(refused.contains("[chat Steve] The night is a nightmare. Impossible to sleep!\n[host] Steve can't sleep: NOT_POSSIBLE_HERE"), out);
        String slept = Game.After(out, "fluorine night nightCanNotSleep");
        // With the switch off, Steve sleeps through and his tiredness drops from 0 to -1.
        assertTrue(slept.contains("[host] Steve sleeps\n[host] Steve wakes up\n[packet -> Steve] CP_Tiredness[value=-1]"), out);
    }
}
