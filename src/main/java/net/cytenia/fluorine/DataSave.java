/*
 * Persists per-player tiredness, reputation and sleeping counts as three maps keyed by player
 * UUID, kept in the world's saved data. UpdateSave fetches the instance through the server,
 * passing load and create as the two factories and SAVE_NAME as the key. On save, each map is
 * flattened to a string through Tools and written under its own tag, and load parses them back
 * into a fresh instance. Each setter updates its map and then calls m_77762_, while getters return
 * 0 for players with no entry.
 */
package net.cytenia.fluorine;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class DataSave extends SavedData
{
    // Const
    private static final String SAVE_NAME = "FluorineSave";
    /**
     * Renaming any of these tag keys means data saved under the old key no longer matches when
     * load reads it.
     */
    private static final String SAVE_TAG_TIREDNESS = "tirednessPlayers";
    private static final String SAVE_TAG_REPUTATION = "reputationPlayers";
    private static final String SAVE_TAG_SLEEPING = "sleepingNightPlayers";

    // Variables
    private Map<UUID, Integer> tirednessPlayers = new HashMap<>();
    private Map<UUID, Long> reputationPlayers = new HashMap<>();
    /**
     * Stored under SAVE_TAG_SLEEPING and reached through the Get/SetSleepingNightPlayer pair,
     * despite the field's name.
     */
    private Map<UUID, Integer> sleepingCountPlayers = new HashMap<>();

    // Base
    public static DataSave create() { return new DataSave(); }

    // Save system
    @Override
    public @NotNull CompoundTag m_7176_(CompoundTag tag)
    {
        // Each map becomes a single string entry rather than nested tags, so load must use the
        // Tools parser that matches each writer.
        tag.m_128359_(SAVE_TAG_TIREDNESS, Tools.HashMapIntToString(tirednessPlayers));
        tag.m_128359_(SAVE_TAG_REPUTATION, Tools.HashMapLongToString(reputationPlayers));
        tag.m_128359_(SAVE_TAG_SLEEPING, Tools.HashMapIntToString(sleepingCountPlayers));
        return tag;
    }
    public static DataSave load(CompoundTag tag)
    {
        DataSave data = create();
        // Each tag is paired with the parser for its value type; the 0 passed alongside is handed
        // to Tools unchanged.
        data.tirednessPlayers = Tools.StringToHashMapInt(tag.m_128461_(SAVE_TAG_TIREDNESS), 0);
        data.reputationPlayers = Tools.StringToHashMapLong(tag.m_128461_(SAVE_TAG_REPUTATION), (long)0);
        data.sleepingCountPlayers = Tools.StringToHashMapInt(tag.m_128461_(SAVE_TAG_SLEEPING), 0);
        return data;
    }

    /**
     * Callers should get the shared instance here; calling create directly would only give a
     * detached, empty instance.
     */
    public static DataSave UpdateSave(MinecraftServer server)
    {
        return server.m_129783_().m_8895_().m_164861_(DataSave::load, DataSave::create, SAVE_NAME);
    }


    // Getters and setters
    public int GetTirednessPlayer(UUID playerID) { return tirednessPlayers.getOrDefault(playerID, 0); }
    /**
     * put overwrites any earlier entry, and m_77762_ runs on every setter call, even when the
     * value is unchanged.
     */
    public void SetTirednessPlayer(UUID playerID, int value) { tirednessPlayers.put(playerID, value); m_77762_(); }
    public long GetReputationPlayer(UUID playerID) { return reputationPlayers.getOrDefault(playerID, (long)0); }
    public void SetReputationPlayer(UUID playerID, long value) { reputationPlayers.put(playerID, value); m_77762_(); }
    public int GetSleepingNightPlayer(UUID playerID) { return sleepingCountPlayers.getOrDefault(playerID, 0); }
    public void SetSleepingNightPlayer(UUID playerID, int value) { sleepingCountPlayers.put(playerID, value); m_77762_(); }
}
