/*
 * Quest task that completes when a player's reputation level reaches a configured target.
 * autoSubmitOnPlayerTick returns 20, the tick interval at which FTB Quests calls submitTask for a
 * player. submitTask reads the player's stored reputation from FluorineMod.dataSave and converts
 * it to a level with ReputationManager.GetLevel. It stores that level as team progress, measured
 * against requiredLevel as the maximum.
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
import net.cytenia.fluorine.gameplay.ReputationManager;
import net.cytenia.fluorine.setup.LangConst;

public class ReputationLevelTask extends Task {
    /**
     * Target level, 5 by default. The editor limits it to 0 through
     * ReputationManager.NUMBER_REPUTATION_LEVEL.
     */
    public int requiredLevel = 5;

    public ReputationLevelTask(long id, Quest q) {
        super(id, q);
    }

    @Override
    public TaskType getType() {
        return FTBQHandler.REPUTATION_LEVEL;
    }


    @Override
    public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.writeData(nbt, provider);
        nbt.putInt("requiredLevel", requiredLevel);
    }

    @Override
    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.readData(nbt, provider);
        // getInt returns 0 when the key is absent, so such data gives a target of 0.
        requiredLevel = nbt.getInt("requiredLevel");
    }

    @Override
    public void writeNetData(RegistryFriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        // Written after the base task fields, so readNetData must read it at that same position.
        buffer.writeInt(requiredLevel);
    }

    @Override
    public void readNetData(RegistryFriendlyByteBuf buffer) {
        super.readNetData(buffer);
        requiredLevel = buffer.readInt();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        // The last two arguments bound the editor value to 0 through NUMBER_REPUTATION_LEVEL
        // inclusive.
        config.addInt("requiredLevel", requiredLevel, v -> requiredLevel = v, requiredLevel, 0, ReputationManager.NUMBER_REPUTATION_LEVEL);
    }

    @Override
    public int autoSubmitOnPlayerTick() {
        return 20;
    }

    @Override
    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
        // Once complete, progress is no longer rewritten, so a later drop in reputation does not
        // undo completion.
        if (teamData.isCompleted(this)) {
            return;
        }

        int reputation = ReputationManager.GetLevel(FluorineMod.dataSave.GetReputationPlayer(player.getUUID()));
        // Progress is the level itself. For example, level 3 with requiredLevel 5 gives 3 of 5.
        teamData.setProgress(this, reputation);
    }

    @Override
    public long getMaxProgress() {
        return requiredLevel;
    }

    @Override
    public Component getAltTitle() {
        // The title shows the required level by its translated reputation name rather than its
        // number.
        return Component.translatable(LangConst.FTB_QUEST_TASK_REPUTATION_LEVEL, Component.translatable(ReputationManager.GetReputationNameKey(requiredLevel)).getString());
    }
}
