/*
 * Checks NightType's weighted draw on both sides of the border between Normal and Nightmare, and
 * which type two saved ids read back as.
 */
package net.cytenia.fluorine.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NightManagerTest {
    @Test
    void drawWeightsAndSavedIdsMapToTheirNightType() {
        // With the weights summing to 130, draws 99 and 100 straddle the Normal/Nightmare border
        // and 129 is one below the total.
        assertEquals(130, NightManager.NightType.GetTotalProba());
        assertEquals(NightManager.NightType.Normal, NightManager.NightType.NewNightTypeFromProba(99));
        assertEquals(NightManager.NightType.Nightmare, NightManager.NightType.NewNightTypeFromProba(100));
        assertEquals(NightManager.NightType.Nightmare, NightManager.NightType.NewNightTypeFromProba(129));
        assertEquals(NightManager.NightType.Nightmare, NightManager.NightType.NewNightType(1));
        assertEquals(NightManager.NightType.Normal, NightManager.NightType.NewNightType(7));
    }
}
