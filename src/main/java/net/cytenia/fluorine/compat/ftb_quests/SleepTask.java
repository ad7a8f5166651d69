/*
 * Quest task whose progress is the count that FluorineMod.dataSave.GetSleepingNightPlayer returns
 * for the player. It completes when that count reaches requiredSleep. autoSubmitOnPlayerTick
 * returns 20, so submitTask re-reads the count at that tick interval. requiredSleep is stored in
 * NBT and in the network buffer after the base task data, and is read back in the same order.
 */
package net.cytenia.fluorine.compat.ftb_quests;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.setup.LangConst;

public class SleepTask extends Task {
    /**
     * Required count, 5 by default. The editor accepts 1 up to Long.MAX_VALUE.
     */
    public long requiredSleep = 5L;

    public SleepTask(long id, Quest q) {
        super(id, q);
    }

    @Override
    public TaskType getType() {
        return FTBQHandler.SLEEP;
    }


    @Override
    public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.writeData(nbt, provider);
        nbt.putLong("requiredSleep", requiredSleep);
    }

    @Override
    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.readData(nbt, provider);
        // getLong gives 0 when the key is missing.
        requiredSleep = nbt.getLong("requiredSleep");
    }

    @Override
    public void writeNetData(RegistryFriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        // Must stay at the same position as the read in readNetData.
        buffer.writeLong(requiredSleep);
    }

    @Override
    public void readNetData(RegistryFriendlyByteBuf buffer) {
        super.readNetData(buffer);
        requiredSleep = buffer.readLong();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        // A lower bound of 1 stops the editor from setting a target of zero.
        config.addLong("requiredSleep", requiredSleep, v -> requiredSleep = v, requiredSleep, 1, Long.MAX_VALUE);
    }

    @Override
    public int autoSubmitOnPlayerTick() {
        return 20;
    }

    @Override
    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
        // After completion the progress is frozen and the count is not read again.
        if (teamData.isCompleted(this)) {
            return;
        }

        long sleepNight = FluorineMod.dataSave.GetSleepingNightPlayer(player.getUUID());
        // For example, 3 recorded nights with requiredSleep 5 gives progress 3 of 5.
        teamData.setProgress(this, sleepNight);
    }

    @Override
    public long getMaxProgress() {
        return requiredSleep;
    }

    @Override
    public Component getAltTitle() {
        // The title shows the required count.
        return Component.translatable(LangConst.FTB_QUEST_TASK_NIGHT, requiredSleep);
    }
}
