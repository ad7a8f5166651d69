/*
 * Starts the game with an admin-written config and, in one run, checks that the file's value
 * reaches the client and that the tiredness command, a quest task type and the Jade provider are
 * registered.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path folder;

    @Test
    void theModLoadsItsConfigPayloadsCompatAndCommands() throws Exception {
        // The value under [general] must show in the CP_ConfigInfo sent at join, which proves the
        // file was read.
        Game.Config(folder, "# set by the admin", "[general]", "tirednessBeforeDamage = 3");
        String out = Game.Run(folder, "join Steve", "fluorine tiredness set Steve 2", "quest Steve fluorine:task_reputation 10", "look Steve");
        assertTrue(out.contains("[packet -> Steve] CP_ConfigInfo[tirednessBeforeDamage=3, enableTiredness=true"), out);
        assertTrue(out.contains("[chat Steve] Tiredness: 2."), out);
        assertTrue(out.contains("[quest Steve] task: Reach 10 reputation"), out);
        assertTrue(out.contains("[jade] 1 line(s) on Steve"), out);
    }
}
