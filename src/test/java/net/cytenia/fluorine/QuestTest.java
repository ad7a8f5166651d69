/*
 * Checks the quest task and reward types against reputation and sleep. Tasks are added with the
 * "quest" console command and report their progress in the log on a later tick, not on the command
 * that changed the value. Rewards print their title, tell the player in chat and change the
 * reputation values.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestTest {
    @TempDir
    Path folder;

    @Test
    void tasksFollowSleptNightsReputationAndLevelAndStayCompleted() throws Exception {
        Game.Config(folder, "reputationTickBeforeAddedByPresence = 1000000");
        String out = Game.Run(folder, "join Steve", "quest Steve fluorine:task_sleep 1", "quest Steve fluorine:task_reputation 1000",
                "quest Steve fluorine:task_reputation_level 2", "quest Steve fluorine:task_reputation_level 3", "time add 20", "sleep Steve",
                "fluorine reputation value set Steve 1000", "time add 20", "fluorine reputation level set Steve 2", "time add 20",
                "fluorine reputation value set Steve 0", "time add 40");
        // A level task's title uses the level's name, not its number.
        assertTrue(out.contains("[quest Steve] task: Reach reputation level Known"), out);
        // Before anything changes, the first tick reports no progress for any task.
        assertEquals("> time add 20\n", Game.Between(out, "time add 20"));
        // The sleep and reputation tasks complete together in the output after the value is set.
        assertTrue(Game.After(out, "fluorine reputation value set Steve 1000").contains("[quest Steve] fluorine:task_sleep progress 1/1 completed\n"
                + "[quest Steve] fluorine:task_reputation progress 1000/1000 completed\n> "), out);
        // After setting level 2 the level-2 task completes and the level-3 task shows 2/3.
        assertTrue(Game.After(out, "fluorine reputation level set").contains("[quest Steve] fluorine:task_reputation_level progress 2/2 completed\n"
                + "[quest Steve] fluorine:task_reputation_level progress 2/3\n> "), out);
        // With the value back at 0, only the unfinished level task is reported again, now 0/3; the
        // completed tasks stay completed.
        assertEquals("> time add 40\n[quest Steve] fluorine:task_reputation_level progress 0/3\n", Game.Between(out, "time add 40"));
    }

    @Test
    void rewardsGiveReputationAndLevelsAndTellThePlayer() throws Exception {
        Game.Config(folder, "reputationTickBeforeAddedByPresence = 1000000");
        String out = Game.Run(folder, "join Steve", "quest Steve fluorine:reward_reputation 500", "quest Steve fluorine:reward_reputation_level 2");
        assertTrue(Game.Between(out, "quest Steve fluorine:reward_reputation 500").contains("[quest Steve] reward: 500 reputation\n"
                + "[packet -> Steve] CP_Message[message=500 reputation gained.]\n[chat Steve] 500 reputation gained.\n[packet -> Steve] CP_Reputation[value=500]"), out);
        String level = Game.Between(out, "quest Steve fluorine:reward_reputation_level");
        assertTrue(level.contains("[chat Steve] 2 reputation level(s) gained.") && level.contains("levelReputation=2]"), out);
        // Two levels from 500 set the value to 2800, the same value a one-level add from 2000
        // gives in CommandTest.
        assertTrue(level.contains("CP_Reputation[value=2800]"), out);
    }
}
