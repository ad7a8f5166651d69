/*
 * Runs the game in a fresh folder for each test and checks what the client reports drawing: the
 * HUD panel with its level icon, title, reputation bar, night icon and tiredness pips; the key
 * that hides and shows that HUD; and the Jade tooltip on a looked-at entity. Each test types
 * commands through Game.Run and slices the printed log with Game.Between, Game.After and
 * Game.Count, so the assertions depend on the exact text and order of the "[draw]" lines.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    /**
     * Prefix shared by every tiredness pip blit, so counting it in a slice of output counts the
     * pips drawn.
     */
    private static final String PIP = "[draw] blit fluorine:textures/tiredness_bare.png at ";

    @TempDir
    Path folder;

    @Test
    void theHudDrawsThePanelLevelBarNightAndPips() throws Exception {
        // The huge presence interval keeps reputation from rising by itself during the run, so
        // every value drawn comes from the commands.
        Game.Config(folder, "reputationTickBeforeAddedByPresence = 1000000", "rngNight = false", "dayNeedSleep = 0");
        String out = Game.Run(folder, "hud", "join Steve", "fluorine reputation value set Steve 3000", "fluorine tiredness set Steve 6", "hud",
                "fluorine reputation value set Steve 2900", "hud", "time add 24000", "hud", "fluorine reputation config enable false", "time add 1", "hud",
                "leave Steve", "hud");
        // Between runs from "> hud" up to the next console echo, so "> hud\n" alone proves the HUD
        // draws nothing before a player has joined.
        assertEquals("> hud\n", Game.Between(out, "hud"));
        String gain = Game.Between(out, "hud\n[draw]");
        for (String line : new String[] { "[draw] blit fluorine:textures/back_screen.png at 2,2 size 76x19",
                "[draw] blit fluorine:textures/level_reputation.png at 3,3 size 12x12 uv 24.0,0.0 of 252x12",
                "[draw] text \"§lStranger\" at 15,5 colour #FFFF55",
                "[draw] blit fluorine:textures/reputation_bare.png at 4,17 size 3x2 uv 0.0,0.0 of 50x2 colour [0.5, 1.0, 0.5, 1.0]",
                "[draw] blit fluorine:textures/icone_night.png at 2,20", PIP + "10,24 size 4x4 uv 0.0,0.0 of 4x4 colour [0.5, 1.0, 0.5, 1.0]",
                PIP + "25,24 size 4x4 uv 0.0,0.0 of 4x4 colour [1.0, 0.8, 0.5, 1.0]" })
            assertTrue(gain.contains(line), line + "\n" + out);
        // With tiredness set to 6 the count must be exactly six, not merely include the two pips
        // checked above.
        assertEquals(6, Game.Count(gain, PIP), out);
        assertFalse(out.contains("MISSING"), out);
        // Lowering the value from 3000 to 2900 shrinks the bar from 3x2 to 1x2 and turns its
        // colour from green to red.
        assertTrue(Game.Between(Game.After(out, "fluorine reputation value set Steve 2900"), "hud").contains("size 1x2 uv 0.0,0.0 of 50x2 colour [1.0, 0.5, 0.5, 1.0]"), out);
        String nightmare = Game.Between(Game.After(out, "time add 24000"), "hud");
        // After a full day the night icon changes and the last pip, at x 28, is drawn red.
        assertTrue(nightmare.contains("icone_long_night.png at 2,20") && nightmare.contains(PIP + "28,24 size 4x4 uv 0.0,0.0 of 4x4 colour [1.0, 0.5, 0.5, 1.0]"), out);
        String noReputation = Game.Between(Game.After(out, "time add 1\n"), "hud");
        // With reputation disabled the 76x19 panel is gone and the night row moves up by 19
        // pixels, from y 20 to y 1, and from 24 to 5 for the pips.
        assertTrue(noReputation.contains("icone_long_night.png at 2,1") && noReputation.contains(PIP + "10,5") && !noReputation.contains("back_screen"), out);
        // The HUD after "leave Steve" draws nothing, so the output ends right at the stop.
        assertTrue(out.endsWith("> hud\n> stop\n[server] Stopped, world saved\n"), out);
    }

    @Test
    void theHudKeyHidesAndShowsIt() throws Exception {
        String out = Game.Run(folder, "join Steve", "press N", "hud", "press N", "hud");
        // The first press hides the HUD, so its "hud" prints nothing; the second press shows it
        // again.
        assertTrue(Game.After(out, "hud").startsWith("> hud\n> press N\n> hud\n[draw] blit fluorine:textures/back_screen.png"), out);
    }

    @Test
    void jadeShowsAPlayersLevelAndNothingOnAVillager() throws Exception {
        String out = Game.Run(folder, "join Steve", "join Alex", "fluorine reputation level set Alex 4", "look Alex", "look villager");
        // A player's Jade tooltip is one line holding the level icon and the coloured title, here
        // "Subject" for level 4.
        assertTrue(Game.Between(out, "look Alex").endsWith("[jade] 1 line(s) on Alex\n[draw] blit fluorine:textures/level_reputation.png at 0,0 size 12x12 "
                + "uv 48.0,0.0 of 252x12 colour [1.0, 1.0, 1.0, 1.0]\n[draw] text \"§lSubject\" at 13,2 colour #AAAAAA\n[jade] Subject\n"), out);
        // A villager gets no line at all from this provider.
        assertEquals("> look villager\n[jade] 0 line(s) on Villager\n", Game.Between(out, "look villager"));
    }
}
