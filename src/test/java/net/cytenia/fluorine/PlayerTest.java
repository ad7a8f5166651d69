/*
 * Checks what a joining player is sent and what survives a restart of the game in the same folder.
 * The first test reads only the output after the join, including what already-online players are
 * told about the newcomer; the second runs the game twice and checks that the saved values and
 * night type come back in the second run.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerTest {
    private static final String QUIET = "reputationTickBeforeAddedByPresence = 1000000";

    @TempDir
    Path folder;

    @Test
    void aJoiningPlayerGetsTheNightTheLevelsHisValuesAndTheConfig() throws Exception {
        Game.Config(folder, QUIET, "tirednessBeforeDamage = 4");
        // Alex joins first and reaches 1100 before Steve arrives in the night.
        String out = Game.After(Game.Run(folder, "join Alex", "fluorine reputation value set Alex 1100", "time add 13000", "join Steve"), "join Steve");
        for (String line : new String[] { "[packet -> Steve] CP_Message[message=The night is dangerous, I must find a bed to sleep!]",
                "[packet -> Steve] CP_TimeInfo[nightType=0]",
                "[packet -> Alex] CP_ReputationOtherPlayer[uuid=5627dd98-e6be-3c21-b8a8-e92344183641, levelReputation=0]",
                "[packet -> Steve] CP_ReputationOtherPlayer[uuid=36532b5e-c442-3dbb-a24c-c7e55d0f979a, levelReputation=1]",
                "[packet -> Steve] CP_Reputation[value=0]", "[packet -> Steve] CP_Tiredness[value=0]",
                "[packet -> Steve] CP_ConfigInfo[tirednessBeforeDamage=4, enableTiredness=true, enableReputation=true, enableNightDamage=true, enableCanNotSleep=true]" })
            assertTrue(out.contains(line), line + "\n" + out);
    }

    @Test
    void tirednessReputationSleptNightsAndTheNightTypeComeBackAfterARestart() throws Exception {
        Game.Config(folder, QUIET, "rngNight = false", "dayNeedSleep = 0");
        // First run: Steve sleeps one night and ends with tiredness 4 and reputation 777.
        Game.Run(folder, "join Steve", "sleep Steve", "time add 1", "fluorine tiredness set Steve 4", "fluorine reputation value set Steve 777");
        String out = Game.Run(folder, "join Steve", "time add 24000");
        assertTrue(out.contains("[packet -> Steve] CP_TimeInfo[nightType=1]"), out);
        // Second run: the saved values are sent back at join, reputation before tiredness.
        assertTrue(out.contains("[packet -> Steve] CP_Reputation[value=777]\n[packet -> Steve] CP_Tiredness[value=4]"), out);
        assertTrue(out.contains("[chat Steve] The night is going to be long..."), out);
        // After a day tiredness goes from 4 to 5, and the slept night from the first run is still
        // counted.
        assertTrue(out.contains("[server] Steve: [TIRED : 5, TOTAL : 1]."), out);
    }
}
