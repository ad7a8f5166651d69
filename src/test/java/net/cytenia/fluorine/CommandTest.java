/*
 * Checks the /fluorine command tree through the console: the per-player tiredness and reputation
 * branches, the config branches that set reputation ticks and night rules, and the enable switches
 * that remove the branches they gate. The checked output is chat feedback, packets to clients and
 * the vanilla command errors. A switch change reaches clients only in the CP_ConfigInfo sent on
 * the next tick, which the last test pins down.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    /**
     * Vanilla's error when the dispatcher cannot match a command; the tests expect it for an
     * incomplete command, for a player not allowed to use a branch, and for a branch hidden by its
     * switch.
     */
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error\n";

    @TempDir
    Path folder;

    @Test
    void playerBranchesChangeTheirValuesAndRefusedInputChangesNothing() throws Exception {
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine tiredness add Steve 3", "fluorine tiredness set @a 6",
                "fluorine reputation value add Steve 1000", "fluorine reputation value set Steve 2000", "fluorine reputation level add Steve 1",
                "fluorine reputation level set Steve 0", "fluorine tiredness set Nobody 1", "fluorine tiredness set Steve x",
                "as Alex fluorine tiredness set Steve 1", "fluorine tiredness");
        assertTrue(out.contains("[chat Steve] Tiredness: 3."), out);
        assertTrue(Game.Between(out, "fluorine tiredness set @a").contains("[packet -> Alex] CP_Tiredness[value=6]"), out);
        // Chat shows 1000 as "1K" while the packet carries the exact value.
        assertTrue(out.contains("[chat Steve] 1K reputation gained.\n[packet -> Steve] CP_Reputation[value=1000]"), out);
        assertTrue(out.contains("[chat Steve] Current reputation: 2K"), out);
        assertTrue(Game.Between(out, "fluorine reputation level add").contains("[chat Steve] 1 reputation level(s) gained."), out);
        // Adding one level to a player holding 2000 sends the value 2800, so the raw value moves
        // with the level.
        assertTrue(Game.Between(out, "fluorine reputation level add").contains("CP_Reputation[value=2800]"), out);
        assertTrue(Game.Between(out, "fluorine reputation level set").contains("[chat Steve] Current reputation level: 0"), out);
        // Each of the four refused commands prints only its error line, with no feedback or packet
        // between them.
        assertEquals("> fluorine tiredness set Nobody 1\nNo player was found\n> fluorine tiredness set Steve x\nInvalid integer 'x'\n"
                + "> as Alex fluorine tiredness set Steve 1\n" + UNKNOWN + "> fluorine tiredness\n" + UNKNOWN,
                out.substring(out.indexOf("> fluorine tiredness set Nobody"), out.indexOf("> stop")));
    }

    @Test
    void configBranchesSetTheirRules() throws Exception {
        // The presence and absence amounts are set to 7 and 3 every 10 ticks, and Alex is offline
        // across the time jump.
        String out = Game.Run(folder, "join Steve", "join Alex", "sleep Steve", "sleep Alex", "fluorine tiredness set @a 6",
                "fluorine reputation value set Steve 0", "fluorine reputation config presence amount 7", "fluorine reputation config presence tick 10",
                "fluorine reputation config absence amount 3", "fluorine reputation config absence tick 10", "fluorine night randomNightType false",
                "fluorine night nightCanNotSleep dayBefore 1", "leave Alex", "time add 1212", "join Alex",
                "fluorine night nightDamage baseDamage 100", "fluorine night nightDamage tirednessBefore 1", "time add 12290", "time add 11000");
        String presence = Game.Between(out, "time add 1212");
        // Steve's value starts at 0 and the jump must end on exactly the two presence gains, 7
        // then 14.
        assertTrue(presence.contains("CP_TimeInfo[nightType=0]") && presence.endsWith("CP_Reputation[value=7]\n[packet -> Steve] CP_Reputation[value=14]\n"), out);
        // Alex, offline during the jump, comes back with 144.
        assertTrue(Game.After(out, "join Alex").contains("[packet -> Alex] CP_Reputation[value=144]"), out);
        // A base damage of 100 is enough to kill Steve during that night.
        assertTrue(Game.Between(out, "time add 12290").contains("[server] Steve died"), out);
        // The night after the next jump is sent as type 1.
        assertTrue(Game.Between(out, "time add 11000").contains("CP_TimeInfo[nightType=1]"), out);
    }

    @Test
    void switchesHideTheBranchesTheyGateAndReachTheClientsOnTheNextTick() throws Exception {
        String out = Game.Run(folder, "join Steve", "fluorine night nightCanNotSleep enable false", "time add 1", "fluorine tiredness config enable false",
                "fluorine reputation config enable false", "fluorine night nightDamage enable false", "fluorine tiredness set Steve 1",
                "fluorine reputation value set Steve 1", "fluorine reputation level set Steve 1", "fluorine reputation config presence amount 1",
                "fluorine night nightCanNotSleep dayBefore 1", "fluorine night nightDamage baseDamage 1", "fluorine night nightDamage tirednessBefore 1",
                "time add 2", "fluorine tiredness config enable true", "fluorine tiredness set Steve 1");
        // Turning nightCanNotSleep off prints nothing itself; the new config reaches Steve only
        // after "time add 1".
        assertTrue(Game.After(out, "fluorine night").startsWith("> fluorine night nightCanNotSleep enable false\n> time add 1\n[packet -> Steve] "
                + "CP_ConfigInfo[tirednessBeforeDamage=7, enableTiredness=true, enableReputation=true, enableNightDamage=true, enableCanNotSleep=false]\n> "), out);
        String before = out.substring(out.indexOf("> fluorine tiredness config"), out.indexOf("> time add 2"));
        // Between the first switch and "time add 2" the three switch commands succeed, and the
        // seven gated ones (tiredness set, value set, level set, presence amount, dayBefore,
        // baseDamage, tirednessBefore) each print the unknown error.
        assertEquals(7, Game.Count(before, UNKNOWN), out);
        // No config packet goes out while no tick runs, even after three switches change.
        assertFalse(before.contains("CP_ConfigInfo"), out);
        assertEquals("> time add 2\n[packet -> Steve] CP_ConfigInfo[tirednessBeforeDamage=7, enableTiredness=false, enableReputation=false, "
                + "enableNightDamage=false, enableCanNotSleep=false]\n", Game.Between(out, "time add 2"));
        // Re-enabling tiredness brings its branch back, and the same set command now works.
        assertTrue(Game.After(out, "fluorine tiredness config enable true").contains("[chat Steve] Tiredness: 1."), out);
    }
}
