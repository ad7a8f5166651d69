/*
 * Quest task that completes when a player's raw reputation points reach a configured amount. Every
 * 20 ticks, through autoSubmitOnPlayerTick, submitTask copies the value that FluorineMod.dataSave
 * holds for the player into team progress. requiredReputation is the maximum progress. It is saved
 * to NBT and sent over the network after the base task data, in the same order on both sides.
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

public class ReputationTask extends Task {
    /**
     * Required points, 1000 by default. The editor accepts 1 up to Long.MAX_VALUE.
     */
    public long requiredReputation = 1000L;

    public ReputationTask(long id, Quest q) {
        super(id, q);
    }

    @Override
    public TaskType getType() {
        return FTBQHandler.REPUTATION;
    }


    @Override
    public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.writeData(nbt, provider);
        nbt.putLong("requiredReputation", requiredReputation);
    }

    @Override
    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.readData(nbt, provider);
        // getLong returns 0 when the key is absent, which gives a target of 0.
        requiredReputation = nbt.getLong("requiredReputation");
    }

    @Override
    public void writeNetData(RegistryFriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        // Written after the base fields. readNetData reads it back at the same position.
        buffer.writeLong(requiredReputation);
    }

    @Override
    public void readNetData(RegistryFriendlyByteBuf buffer) {
        super.readNetData(buffer);
        requiredReputation = buffer.readLong();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        // A minimum of 1 keeps an editor-set target from being zero or negative.
        config.addLong("requiredReputation", requiredReputation, v -> requiredReputation = v, requiredReputation, 1, Long.MAX_VALUE);
    }

    @Override
    public int autoSubmitOnPlayerTick() {
        return 20;
    }

    @Override
    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
        // Completed tasks keep their progress even if reputation later falls.
        if (teamData.isCompleted(this)) {
            return;
        }

        long reputation = FluorineMod.dataSave.GetReputationPlayer(player.getUUID());
        // Raw points are used directly. For example, 400 points against 1000 shows 400 of 1000.
        teamData.setProgress(this, reputation);
    }

    @Override
    public long getMaxProgress() {
        return requiredReputation;
    }

    @Override
    public Component getAltTitle() {
        // The title embeds the required point count as the translation argument.
        return Component.translatable(LangConst.FTB_QUEST_TASK_REPUTATION, requiredReputation);
    }
}
