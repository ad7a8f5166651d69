/*
 * Unit tests of the text helpers in Tools that need no game: map text written and read back,
 * default and refused values, and the short number form with a letter.
 */
package net.cytenia.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ToolsTest {
    /**
     * Fixed UUIDs, so the map text is the same on every run.
     */
    private static final UUID STEVE = UUID.fromString("5627dd98-e6be-3c21-b8a8-e92344183641");
    private static final UUID ALEX = UUID.fromString("36532b5e-c442-3dbb-a24c-c7e55d0f979a");

    @Test
    void mapTextReadsBackWhatWasWritten() {
        Map<UUID, Integer> ints = Map.of(STEVE, -1, ALEX, 12);
        // Writing a map and reading it back must give equal maps.
        assertEquals(ints, Tools.StringToHashMapInt(Tools.HashMapIntToString(ints), 0));
        Map<UUID, Long> longs = Map.of(STEVE, 820000L * 10000, ALEX, -44000L);
        assertEquals(longs, Tools.StringToHashMapLong(Tools.HashMapLongToString(longs), 0L));
    }

    @Test
    void mapTextTakesTheDefaultForAnEmptyValueAndRefusesABadOne() {
        assertEquals(Map.of(), Tools.StringToHashMapInt("", 0));
        // An empty value after "=" takes the given default, here 7; each entry ends with a comma.
        assertEquals(Map.of(STEVE, 7), Tools.StringToHashMapInt(STEVE + "=,", 7));
        // When a key appears twice, the later value wins.
        assertEquals(Map.of(STEVE, 3L), Tools.StringToHashMapLong(STEVE + "=1," + STEVE + "=3,", 0L));
        // A value that is not a number throws rather than taking the default.
        assertThrows(NumberFormatException.class, () -> Tools.StringToHashMapInt(STEVE + "=x,", 0));
    }

    @Test
    void numberWithLetterTruncatesToItsUnit() {
        assertEquals("999", Tools.NumberWithLetter(999));
        // The value is cut, not rounded: 1999 gives "1K".
        assertEquals("1K", Tools.NumberWithLetter(1999));
        assertEquals("2M", Tools.NumberWithLetter(2500000));
        assertEquals("3G", Tools.NumberWithLetter(3999999999L));
        assertEquals("4T", Tools.NumberWithLetter(4000000000000L));
        // A negative number stays as plain digits.
        assertEquals("-5000", Tools.NumberWithLetter(-5000));
    }
}
