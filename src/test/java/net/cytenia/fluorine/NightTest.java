/*
 * Checks the day and night cycle as players see it: evening messages sent once per evening, each
 * new day drawing a night type that is saved in the world data, the admin switch for the early
 * warning, the daily tiredness increase for online players, and when night damage hits or is
 * skipped. Every test writes its own config first and reads only the printed log, except the
 * first, which also reads the save file.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NightTest {
    /**
     * A presence interval large enough that no reputation gain appears during these runs.
     */
    private static final String QUIET = "reputationTickBeforeAddedByPresence = 1000000";

    @TempDir
    Path folder;

    @Test
    void eachEveningIsAnnouncedOnceAndEachNewDayDrawsAndSavesItsNight() throws Exception {
        Game.Config(folder, QUIET, "rngNight = false", "dayNeedSleep = 1");
        String out = Game.Run(folder, "join Steve", "time add 47999", "time add 13001");
        // The first jump covers two evenings, so each evening message appears exactly twice before
        // the night type changes.
        assertEquals(2, Game.Count(out, "[chat Steve] Night is coming..."), out);
        assertEquals(2, Game.Count(out, "[chat Steve] The night is dangerous, I must find a bed to sleep!"), out);
        // The days in that jump are sent as night type 0.
        assertTrue(Game.Between(out, "time add 47999").contains("CP_TimeInfo[nightType=0]"), out);
        String nightmare = Game.After(out, "time add 13001");
        // The next evening is type 1, and it comes with its own morning message and its own pair
        // of evening messages, each once.
        assertTrue(nightmare.contains("CP_TimeInfo[nightType=1]") && nightmare.contains("[chat Steve] A long day is coming."), out);
        assertEquals(1, Game.Count(nightmare, "[chat Steve] The night is going to be long..."), out);
        assertEquals(1, Game.Count(nightmare, "[chat Steve] The night is a nightmare. Impossible to sleep!"), out);
        // The night type must also be written to the world's FluorineSave.dat, which a restart
        // reads back.
        assertTrue(Files.readString(folder.resolve("world/data/FluorineSave.dat")).contains("nightType=1"));
    }

    @Test
    void theNightIsNotAnnouncedInAdvanceWhenTheAdminSaysSo() throws Exception {
        Game.Config(folder, QUIET, "displayPreNight = false");
        String out = Game.Run(folder, "join Steve", "time add 13000");
        assertFalse(out.contains("Night is coming..."), out);
        // With displayPreNight off the early warning is gone, but the night warning itself stays.
        assertTrue(out.contains("[chat Steve] The night is dangerous"), out);
    }

    @Test
    void onlineTiredPlayersGainADayAreWarnedAndLogged() throws Exception {
        Game.Config(folder, QUIET, "tirednessBeforeDamage = 2");
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine tiredness set Steve 1", "leave Alex", "time add 24000", "join Alex");
        // Steve goes from 1 to 2 after a day, which meets the threshold of 2 and sends the
        // warning.
        assertTrue(out.contains("[server] Steve: [TIRED : 2, TOTAL : 0]."), out);
        assertTrue(out.contains("[chat Steve] The tiredness is unbearable!"), out);
        // Alex is offline for the day, so he is neither logged nor changed; he rejoins with
        // tiredness 0.
        assertFalse(out.contains("[server] Alex: [TIRED"), out);
        assertTrue(Game.After(out, "join Alex").contains("[packet -> Alex] CP_Tiredness[value=0]"), out);
    }

    @Test
    void tiredAwakePlayersAreHurtFromTheDamageTickHarderEachDayThenSpared() throws Exception {
        Game.Config(folder, QUIET);
        // Steve starts at 9 and Alex at 7, so they are hurt at different times in the same night.
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine tiredness set Steve 9", "fluorine tiredness set Alex 7",
                "time add 13500", "time add 20", "time add 1080", "time add 400");
        // Nobody dies in the first 13500 ticks.
        assertFalse(Game.Between(out, "time add 13500").contains("died"), out);
        // Steve dies by tick 13520 and nothing else is printed in that step.
        assertEquals("> time add 20\n[server] Steve died\n", Game.Between(out, "time add 20"));
        // Alex, less tired, dies only by tick 14600.
        assertEquals("> time add 1080\n[server] Alex died\n", Game.Between(out, "time add 1080"));
        // Steve, back after death with his tiredness, dies again by tick 15000.
        assertTrue(Game.Between(out, "time add 400").contains("Steve died"), out);
    }

    @Test
    void noNightDamageWhileAsleepWhenDisabledOrOnANightmare() throws Exception {
        Game.Config(folder, QUIET, "rngNight = false", "dayNeedSleep = 0");
        // Steve, at 9, is kept alive by sleeping, then by the disabled switch while awake, then on
        // a nightmare night of type 1.
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine tiredness set Steve 9", "time add 13000", "sleep Steve", "time add 1000",
                "fluorine night nightDamage enable false", "wake Steve", "time add 500", "time add 9500", "fluorine night nightDamage enable true", "time add 14000");
        assertTrue(out.contains("CP_TimeInfo[nightType=1]"), out);
        assertFalse(out.contains("died"), out);
    }
}
