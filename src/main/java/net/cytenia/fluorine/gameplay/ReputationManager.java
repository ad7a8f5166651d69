/*
 * Keeps a reputation number per player in FluorineMod.dataSave and maps it onto 21 levels with
 * cubic thresholds. Update, called repeatedly by its owner, runs two countdowns: one rewards
 * online players and the other deducts from offline ones. The public static methods change
 * reputation by raw amount, by fraction of the next level, or by level, all through SetReputation.
 * SetReputation syncs the player with CP_Reputation and broadcasts level changes to everyone
 * online. Helpers turn a level into a lang key or chat color.
 */
package net.cytenia.fluorine.gameplay;

import java.awt.Color;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.cytenia.fluorine.Config;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.network.CP_Reputation;
import net.cytenia.fluorine.network.CP_ReputationOtherPlayer;
import net.cytenia.fluorine.network.CoreChannel;
import net.cytenia.fluorine.setup.LangConst;

public class ReputationManager {

    /**
     * Levels run from 0 to 20; GetLevel, the name lookup and the color table all rely on this
     * count.
     */
    public static int NUMBER_REPUTATION_LEVEL = 21;

    private final FluorineMod fluorineMod;
    private int timeBeforeReputationPresence ;
    private int timeBeforeReputationAbsence ;

    public ReputationManager(FluorineMod fluorineMod) {
        this.fluorineMod = fluorineMod;
        this.timeBeforeReputationPresence = Config.reputationTickBeforeAddedByPresence;
        this.timeBeforeReputationAbsence = Config.reputationTickBeforeLostByAbsence;
    }

    /**
     * Each countdown fires when it reaches 0 and then reloads from config, so with a reload value
     * of N the event happens once every N + 1 calls.
     */
    public void Update() {
        // Add reputation for Player here
        if (timeBeforeReputationPresence == 0) {
            timeBeforeReputationPresence = Config.reputationTickBeforeAddedByPresence;
            List<ServerPlayer> players = fluorineMod.server.getPlayerList().getPlayers();
            for (ServerPlayer player :players) {
                ReputationManager.AddReputation(player, Config.reputationAddedByPresence, false);
            }
        }
        else {
            timeBeforeReputationPresence--;
        }

        // Remove reputation for OffLine player here
        if (timeBeforeReputationAbsence == 0) {
            timeBeforeReputationAbsence = Config.reputationTickBeforeLostByAbsence;
            for (UUID player :FluorineMod.dataSave.GetAllPlayer()) {
                if (this.fluorineMod.server.getPlayerList().getPlayer(player)==null) {
                    // Offline players go through _AddReputation, which writes dataSave only: there
                    // is no client packet and no level-change broadcast.
                    ReputationManager._AddReputation(player, -Config.reputationLostByAbsence);
                }
            }
        }
        else {
            timeBeforeReputationAbsence--;
        }
    }

    public static String GetReputationLevelName(int level) {
        // Levels of 21 or more give the literal "ERROR"; a negative level still yields a key.
        if (level<ReputationManager.NUMBER_REPUTATION_LEVEL)
            return GetReputationNameKey(level);
        return "ERROR";
    }

    public static String GetReputationNameKey(int level) {
        return LangConst.REPUTATION_LEVEL_PREFIX+level;
    }

    public static ChatFormatting GetReputationColorFormat(int level) {
        // Levels past the last entry are clamped to index 20, which is RED.
        if (level >= reputationColorChar.length-1)
            level = reputationColorChar.length-1;

        return reputationColorChar[level];
    }

    ////////////////        REPUTATION        ////////////////
    public static void AddRateReputation(ServerPlayer player, float value, boolean notify) {
        long currentValue = FluorineMod.dataSave.GetReputationPlayer(player.getUUID());
        int level = GetLevel(currentValue);
        // value is a fraction of the next level's threshold. At level 0 the threshold is (10 + 1)
        // * 100 = 1100, so 0.5 adds 550, truncated toward zero by the cast.
        long expNeedToLevelUp = GetReputationRequired(level+1);
        long finalValue = (long) (expNeedToLevelUp*value);
        ReputationManager.AddReputation(player, finalValue, notify);
    }

    public static void AddReputation(ServerPlayer player, long value, boolean notify) {
        long currentValue = FluorineMod.dataSave.GetReputationPlayer(player.getUUID()) + value;

        if (notify) {
            // A value of zero takes the removal message.
            if (value > 0L) {
                Tools.PlayerMessage(Component.translatable(LangConst.ADD_REPUTATION, Tools.NumberWithLetter(value)), player);
            }
            else {
                Tools.PlayerMessage(Component.translatable(LangConst.REMOVE_REPUTATION, Tools.NumberWithLetter(-value)), player);
            }
        }
        // notify is false here so the player sees only the message above.
        ReputationManager.SetReputation(player, currentValue, false);
    }

    public static void SetReputation(ServerPlayer player, long value, boolean notify) {
        if (notify) {
            Tools.PlayerMessage(Component.translatable(LangConst.CURRENT_REPUTATION, Tools.NumberWithLetter(value)), player);
        }
        // The old level is read before the write so a level change can be detected.
        int levelBefore = GetLevel(FluorineMod.dataSave.GetReputationPlayer(player.getUUID()));
        FluorineMod.dataSave.SetReputationPlayer(player.getUUID(), value);

        if(levelBefore != GetLevel(value))
            SendToAllPlayerReputationLevel(player);

        // Sent on every call, even when the level is unchanged.
        CoreChannel.sendToClient(new CP_Reputation(value), player);
    }

    private static void _AddReputation(UUID uuid, long value) {
        long currentValue = FluorineMod.dataSave.GetReputationPlayer(uuid) + value;
        _SetReputation(uuid, currentValue);
    }

    private static void _SetReputation(UUID uuid, long value) {
        FluorineMod.dataSave.SetReputationPlayer(uuid, value);
    }


    // Level Reputation
    public static long GetReputationRequired(long level) {
        // Threshold of a level: (10L + L^3) * 100. Level 0 gives 0, level 2 gives (20 + 8) * 100 =
        // 2800, and level 20 gives 820000.
        return (level*10 + level*level*level) * 100;
    }

    /**
     * Returns the highest level below 21 whose threshold is at or under reputation; negative gives
     * 0. For example, 1099 gives 0 and 1100 gives 1.
     */
    public static int GetLevel(long reputation) {
        long level = 0;

        long l = 0;
        while ((reputation >= GetReputationRequired(l) && l < NUMBER_REPUTATION_LEVEL)) {
            level = l;
            l += 1;
        }

        return (int) level;
    }

    /**
     * Relative to the level derived from the current reputation. A negative level lowers it, down
     * to level 0.
     */
    public static void AddLevelReputation(ServerPlayer player, int level, boolean notify) {
        if (notify) {
            if (level > 0) {
                Tools.PlayerMessage(Component.translatable(LangConst.ADD_LEVEL_REPUTATION, Tools.NumberWithLetter(level)), player);
            }
            else {
                Tools.PlayerMessage(Component.translatable(LangConst.REMOVE_LEVEL_REPUTATION, Tools.NumberWithLetter(-level)), player);
            }
        }
        long currentReputation = FluorineMod.dataSave.GetReputationPlayer(player.getUUID());
        int currentLevel = GetLevel(currentReputation);


        // Progress within the level is discarded, since the target level's exact threshold is
        // stored. Results above 20 are not capped here, though GetLevel reads them back as 20.
        ReputationManager.SetLevelReputation(player, Math.max(0, currentLevel +level), false);
    }

    public static void SetLevelReputation(ServerPlayer player, int level, boolean notify) {
        // Only this level path is gated by enableReputation; the raw add and set methods are not.
        if (Config.enableReputation) {

            if (notify) {
                Tools.PlayerMessage(Component.translatable(LangConst.CURRENT_LEVEL_REPUTATION, Tools.NumberWithLetter(level)), player);
            }
            long targetReputation = GetReputationRequired(level);

            ReputationManager.SetReputation(player, targetReputation, false);
        }
    }


    /**
     * Tells every online player, the source included, the source's current level.
     */
    public static void SendToAllPlayerReputationLevel(ServerPlayer playerSource) {
        MinecraftServer server = playerSource.server;
        int level = GetLevel(FluorineMod.dataSave.GetReputationPlayer(playerSource.getUUID()));
        for (ServerPlayer player :server.getPlayerList().getPlayers()) {
            CoreChannel.sendToClient(new CP_ReputationOtherPlayer(playerSource.getUUID().toString(), level), player);
        }
    }

    /**
     * The reverse direction: every online player's level is sent to the source alone.
     */
    public static void GetAllPlayerReputationLevel(ServerPlayer playerSource) {
        MinecraftServer server = playerSource.server;
        for (ServerPlayer player :server.getPlayerList().getPlayers()) {
            int level = GetLevel(FluorineMod.dataSave.GetReputationPlayer(player.getUUID()));

            CoreChannel.sendToClient(new CP_ReputationOtherPlayer(player.getUUID().toString(), level), playerSource);
        }
    }


    /**
     * 21 entries, one per level: yellow for 0 to 2, then a new color every three levels, ending in
     * red for 18 to 20.
     */
    private static final ChatFormatting[] reputationColorChar = new ChatFormatting[] {
            ChatFormatting.YELLOW, ChatFormatting.YELLOW,
            ChatFormatting.YELLOW, ChatFormatting.GRAY,
            ChatFormatting.GRAY, ChatFormatting.GRAY,
            ChatFormatting.GOLD, ChatFormatting.GOLD,
            ChatFormatting.GOLD, ChatFormatting.AQUA,
            ChatFormatting.AQUA, ChatFormatting.AQUA,
            ChatFormatting.GREEN, ChatFormatting.GREEN,
            ChatFormatting.GREEN, ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.LIGHT_PURPLE,ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.RED, ChatFormatting.RED,
            ChatFormatting.RED,
    };
    private static int time = 0;

    /**
     * Each call advances the shared counter by one and wraps it after 1000 calls, sweeping the hue
     * once around at saturation 1 and brightness 0.8. The result is a packed ARGB int from
     * Color.getRGB.
     */
    private static int GetRainbowColor() {
        time++;
        time = time%1000;
        float value = ((float)time)/1000;
        Color color = Color.getHSBColor(value,1,.8f);

        return color.getRGB();
    }
}
