/*
 * Checks how ReputationManager turns a reputation total into a level at the thresholds and past
 * both ends, and the name key and chat colour it gives a level.
 */
package net.cytenia.fluorine.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.ChatFormatting;
import org.junit.jupiter.api.Test;

class ReputationManagerTest {
    @Test
    void aLevelStartsAtItsThreshold() {
        // Negative reputation still gives level 0, and a threshold itself already counts: 1099 is
        // level 0 but 1100 is level 1.
        assertEquals(0, ReputationManager.GetLevel(-50));
        assertEquals(0, ReputationManager.GetLevel(1099));
        assertEquals(1, ReputationManager.GetLevel(1100));
        assertEquals(2, ReputationManager.GetLevel(5699));
        assertEquals(3, ReputationManager.GetLevel(5700));
        assertEquals(20, ReputationManager.GetLevel(820000));
        // A total far beyond 820000, even Long.MAX_VALUE / 2, still gives level 20.
        assertEquals(20, ReputationManager.GetLevel(Long.MAX_VALUE / 2));
        // Round trip: each level's threshold maps back to that same level.
        for (int level = 0; level < ReputationManager.NUMBER_REPUTATION_LEVEL; level++)
            assertEquals(level, ReputationManager.GetLevel(ReputationManager.GetReputationRequired(level)));
    }

    @Test
    void levelsPastTheLastHaveNoNameAndTheLastColour() {
        assertEquals("fluorine.reputation.level.20", ReputationManager.GetReputationLevelName(20));
        // Level 21 has no name key and gets the literal ERROR, yet level 25 still gets a colour,
        // RED.
        assertEquals("ERROR", ReputationManager.GetReputationLevelName(21));
        assertEquals(ChatFormatting.YELLOW, ReputationManager.GetReputationColorFormat(0));
        assertEquals(ChatFormatting.RED, ReputationManager.GetReputationColorFormat(25));
    }
}
