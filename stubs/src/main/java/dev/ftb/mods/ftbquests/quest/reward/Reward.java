// Stand-in for FTB Quests' Reward (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public abstract class Reward {
    public final long id;
    public final Quest quest;

    public Reward(long id, Quest quest) {
        this.id = id;
        this.quest = quest;
    }

    public abstract RewardType getType();

    public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
    }

    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
    }

    public void writeNetData(RegistryFriendlyByteBuf buffer) {
    }

    public void readNetData(RegistryFriendlyByteBuf buffer) {
    }

    public void fillConfigGroup(ConfigGroup config) {
    }

    public abstract void claim(ServerPlayer player, boolean notify);

    public abstract Component getAltTitle();
}
