// Stand-in for FTB Quests' Task (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class Task {
    public final long id;
    public final Quest quest;

    public Task(long id, Quest quest) {
        this.id = id;
        this.quest = quest;
    }

    public abstract TaskType getType();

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

    public int autoSubmitOnPlayerTick() {
        return 0;
    }

    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
    }

    public long getMaxProgress() {
        return 1L;
    }

    public abstract Component getAltTitle();
}
