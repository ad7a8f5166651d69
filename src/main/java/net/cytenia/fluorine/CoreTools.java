/*
 * Static helpers for chat and persistence. The message methods send text to one player or to every
 * player in the server's list. Each message is built either from the receiving player's UUID with
 * one chat type, or as a system message with another type. The remaining pairs turn a UUID-keyed
 * map into a "uuid=value," string and parse such a string back, one pair each for Integer, Double
 * and Long values, so per-player numbers can be stored as text.
 */
package net.cytenia.fluorine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.OutgoingChatMessage;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CoreTools {
    public static void PlayerMessage(String message, ServerPlayer player, boolean isSystem) {
        SendToPlayerChat(message, player, isSystem);
    }

    public static void ServerMessage(String message, MinecraftServer server, boolean isSystem) {
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player: players) {
            SendToPlayerChat(message, player, isSystem);
        }
    }

    /**
     * By default the message is built from the receiving player's own UUID with chat type
     * f_130598_; isSystem replaces both the message and the chat type with f_237009_.
     */
    private static void SendToPlayerChat(String message, ServerPlayer player, boolean isSystem) {
        PlayerChatMessage chatMessage = PlayerChatMessage.m_247615_(player.m_20148_(), message);
        ResourceKey<ChatType> chatType = ChatType.f_130598_;
        if (isSystem) {
            chatMessage = PlayerChatMessage.m_247306_(message);
            chatType = ChatType.f_237009_;
        }
        ChatType.Bound bound = ChatType.m_240980_(chatType, player);
        player.m_245069_(OutgoingChatMessage.m_247282_(chatMessage), false, bound);
    }

    /**
     * Each entry becomes "uuid=value," with a trailing comma after the last one, and an empty map
     * gives an empty string. Entry order follows the map's iteration, which a HashMap does not
     * fix. A null value throws NullPointerException.
     */
    public static String HashMapIntToString(Map<UUID, Integer> map) {
        StringBuilder hashMapString = new StringBuilder();
        for (UUID key: map.keySet()) {
            hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        return hashMapString.toString();
    }

    /**
     * Reverses HashMapIntToString. Pieces without '=' are skipped, which drops the empty piece
     * after a trailing comma and turns an empty string into an empty map. "uuid=" splits to one
     * element because split drops trailing empty strings, so defaultValue is stored. A malformed
     * UUID or number throws instead of being skipped, and a repeated UUID keeps its later value.
     */
    public static Map<UUID, Integer> StringToHashMapInt(String map, int defaultValue) {
        Map<UUID, Integer> hashMap = new HashMap<>();
        String[] datas = map.split(",");
        for (String data: datas) {
            if (data.contains("=")) {
                String[] values = data.split("=");
                UUID player = UUID.fromString(values[0]);
                int value = defaultValue;
                if (values.length > 1) {
                    value = Integer.parseInt(values[1]);
                }
                hashMap.put(player, value);
            }
        }
        return hashMap;
    }
    /**
     * Same format as HashMapIntToString, with values written by Double.toString, such as 1.5 or
     * 2.0.
     */
    public static String HashMapDoubleToString(Map<UUID, Double> map) {
        StringBuilder hashMapString = new StringBuilder();
        for (UUID key: map.keySet()) {
            hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        return hashMapString.toString();
    }

    /**
     * Same parsing rules as StringToHashMapInt; values go through Double.parseDouble, so text such
     * as "NaN" or "1e3" is accepted too.
     */
    public static Map<UUID, Double> StringToHashMapDouble(String map, double defaultValue) {
        Map<UUID, Double> hashMap = new HashMap<>();
        String[] datas = map.split(",");
        for (String data: datas) {
            if (data.contains("=")) {
                String[] values = data.split("=");
                UUID player = UUID.fromString(values[0]);
                double value = defaultValue;
                if (values.length > 1) {
                    value = Double.parseDouble(values[1]);
                }
                hashMap.put(player, value);
            }
        }
        return hashMap;
    }

    /**
     * Same format again, for Long values.
     */
    public static String HashMapLongToString(Map<UUID, Long> map) {
        StringBuilder hashMapString = new StringBuilder();
        for (UUID key: map.keySet()) {
            hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        return hashMapString.toString();
    }

    /**
     * Same rules, parsing with Long.parseLong; a value outside the long range throws
     * NumberFormatException.
     */
    public static Map<UUID, Long> StringToHashMapLong(String map, long defaultValue) {
        Map<UUID, Long> hashMap = new HashMap<>();
        String[] datas = map.split(",");
        for (String data: datas) {
            if (data.contains("=")) {
                String[] values = data.split("=");
                UUID player = UUID.fromString(values[0]);
                long value = defaultValue;
                if (values.length > 1) {
                    value = Long.parseLong(values[1]);
                }
                hashMap.put(player, value);
            }
        }
        return hashMap;
    }
}
