/*
 * Maps a per-player reputation score kept in Core.dataSave to named levels. The static table holds
 * 21 names with ascending thresholds built by AddLR. The lookups walk it in insertion order to
 * find the current level name or the next threshold. The add and set methods update the stored
 * score and can optionally tell the player.
 */
package net.cytenia.fluorine;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

public class ReputationManager {
    public static String GetReputationLevelName(ServerPlayer player) {
        long reputation = Core.dataSave.GetReputationPlayer(player.m_20148_());
        String levelName = "ERROR";
        // Keeps the last name whose threshold is at or below the score. Example: a score of 60
        // passes thresholds 0, 11, 28 and 57 and stops at 104, giving the fourth name. A negative
        // score stops at the first threshold, 0, and returns "ERROR".
        for (String key: reputationMap.keySet()) {
            if (reputationMap.get(key) > reputation)
                return levelName;
            levelName = key;
        }
        return levelName;
    }

    /**
     * Returns the first threshold above the score, for example 104 for a score of 60; at 8200 or
     * more no threshold is higher, so 0 is returned.
     */
    public static long GetNextReputationLevelValue(ServerPlayer player) {
        long reputation = Core.dataSave.GetReputationPlayer(player.m_20148_());
        for (String key: reputationMap.keySet()) {
            int value = reputationMap.get(key);
            if (value > reputation)
                return value;
        }
        return 0;
    }

    public static void AddReputation(ServerPlayer player, long value, boolean notif) {
        // The new total is computed before notifying, so the message shows the updated score;
        // SetReputation is then called with notif false, so only one message is sent.
        long currentValue = Core.dataSave.GetReputationPlayer(player.m_20148_()) + value;
        if (notif) {
            CoreTools.PlayerMessage(value + " de réputation obtenue. Total " + currentValue, player, true);
        }
        SetReputation(player, currentValue, false);
    }

    public static void SetReputation(ServerPlayer player, long value, boolean notif) {
        if (notif) {
            CoreTools.PlayerMessage("Réputation actuel : " + value, player, true);
        }
        Core.dataSave.SetReputationPlayer(player.m_20148_(), value);
    }

    // Insertion order is kept: the level lookups expect ascending thresholds
    private static final Map<String, Integer> reputationMap = Stream.of(
            AddLR(0, "Exilé"),
            AddLR(1, "Inconnu"),
            AddLR(2, "Etranger"),
            AddLR(3, "Connu"),
            AddLR(4, "Sujet"),
            AddLR(5, "Fermier"),
            AddLR(6, "Ouvier"),

            AddLR(7, "Artisant"),
            AddLR(8, "Instructeur"),
            AddLR(9, "Architecte"),
            AddLR(10, "Ingénieur"),

            AddLR(11, "Patron"),
            AddLR(12, "Bourgois"),
            AddLR(13, "Dirigent"),
            AddLR(14, "Seignieur"),
            AddLR(15, "Roi"),
            AddLR(16, "Maître"),
            AddLR(17, "Haut Maître"),
            AddLR(18, "Divin"),
            AddLR(19, "Suprème"),
            AddLR(20, "Ultime")

    ).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (first, second) -> first, LinkedHashMap::new));


    /**
     * The threshold for level n is 10n + n³: 0 for n 0, 11 for 1, 57 for 3 and 8200 for 20. The
     * name is the map key, so if two names were equal the merge function would keep the first.
     */
    private static AbstractMap.SimpleEntry<String, Integer> AddLR(Integer value, String name) {
        return new AbstractMap.SimpleEntry<>(name, value * 10 + value * value * value);
    }

}
