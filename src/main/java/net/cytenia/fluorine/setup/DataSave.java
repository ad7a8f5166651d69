/*
 * Keeps the mod's world-level state in one SavedData: per-player tiredness, reputation and
 * sleeping-night counts keyed by UUID, plus the current night type. UpdateSave fetches it from the
 * overworld's data storage and creates or loads it on first use, so every dimension shares one
 * instance. Setters mark it dirty so the game writes it back through save, which flattens each map
 * into a string tag that load parses again.
 */
package net.cytenia.fluorine.setup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.gameplay.NightManager;

import org.jetbrains.annotations.NotNull;

public class DataSave extends SavedData {
    private static final String SAVE_NAME = "FluorineSave";
    private static final String SAVE_TAG_TIREDNESS = "tirednessPlayers";
    private static final String SAVE_TAG_REPUTATION = "reputationPlayers";
    private static final String SAVE_TAG_SLEEPING = "sleepingNightPlayers";
    private static final String SAVE_TAG_NIGHT_TYPE = "nightType";

    /**
     * UUIDs that are absent read as 0 through the getters, so a player with no entry behaves like
     * one stored at 0.
     */
    private Map<UUID, Integer> tirednessPlayers = new HashMap<>();
    private Map<UUID, Long> reputationPlayers = new HashMap<>();
    private Map<UUID, Integer> sleepingCountPlayers = new HashMap<>();
    private NightManager.NightType nightType = NightManager.NightType.Normal;

    public static DataSave create() {return new DataSave();}

    @Override
    public @NotNull CompoundTag save(CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        tag.putString(SAVE_TAG_TIREDNESS, Tools.HashMapIntToString(this.tirednessPlayers));
        tag.putString(SAVE_TAG_REPUTATION, Tools.HashMapLongToString(this.reputationPlayers));
        tag.putString(SAVE_TAG_SLEEPING, Tools.HashMapIntToString(this.sleepingCountPlayers));
        // load reads this back with Integer.parseInt, so the two must stay in step.
        tag.putString(SAVE_TAG_NIGHT_TYPE, Tools.NumberWithLetter(this.nightType.getValue()));
        return tag;
    }

    public static DataSave load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        DataSave data = DataSave.create();
        data.tirednessPlayers = Tools.StringToHashMapInt(tag.getString(SAVE_TAG_TIREDNESS), 0);
        data.reputationPlayers = Tools.StringToHashMapLong(tag.getString(SAVE_TAG_REPUTATION), 0L);
        data.sleepingCountPlayers = Tools.StringToHashMapInt(tag.getString(SAVE_TAG_SLEEPING), 0);
        String nightTypeString = tag.getString(SAVE_TAG_NIGHT_TYPE);
        // A tag without this key yields an empty string, which keeps the default Normal.
        if (!nightTypeString.isEmpty()) {
            data.nightType = NightManager.NightType.NewNightType(Integer.parseInt(nightTypeString));
        }
        return data;
    }

    public static DataSave UpdateSave(MinecraftServer server) {
        // computeIfAbsent returns the instance the storage already holds, or else loads it through
        // load or makes a new one with create. Callers therefore get the same object, and changes
        // must go through its setters.
        return server.overworld().getDataStorage().computeIfAbsent(new Factory<>(DataSave::create, DataSave::load), SAVE_NAME);
    }

    public int GetTirednessPlayer(UUID playerID) {
        return this.tirednessPlayers.getOrDefault(playerID, 0);
    }

    public void SetTirednessPlayer(UUID playerID, int value) {
        this.tirednessPlayers.put(playerID, value);
        // Without setDirty the change would stay in memory and not be saved.
        this.setDirty();
    }

    public NightManager.NightType GetNightType() {return this.nightType;}

    public void SetNightType(NightManager.NightType nightType) {
        this.nightType = nightType;
        this.setDirty();
    }

    public long GetReputationPlayer(UUID playerID) {
        return this.reputationPlayers.getOrDefault(playerID, 0L);
    }

    public void SetReputationPlayer(UUID playerID, long value) {
        this.reputationPlayers.put(playerID, value);
        this.setDirty();
    }

    public int GetSleepingNightPlayer(UUID playerID) {
        return this.sleepingCountPlayers.getOrDefault(playerID, 0);
    }

    public void SetSleepingNightPlayer(UUID playerID, int value) {
        this.sleepingCountPlayers.put(playerID, value);
        this.setDirty();
    }

    /**
     * Lists only the keys of the sleeping-count map, so a player with only tiredness or reputation
     * stored is left out. The order follows HashMap iteration and is unspecified.
     */
    public List<UUID> GetAllPlayer() {
        List<UUID> listUUID = new ArrayList<>();
        this.sleepingCountPlayers.forEach((uuid, v) -> {
            listUUID.add(uuid);
        });
        return listUUID;
    }
}
