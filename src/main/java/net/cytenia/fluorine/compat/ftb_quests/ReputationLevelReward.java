/*
 * Quest reward that raises a claiming player's reputation level by levelAmount through
 * ReputationManager.AddLevelReputation. The amount is saved in the quest NBT under "levelAmount"
 * and sent to clients as one int, and it can be changed in the quest editor. Each read method must
 * consume exactly what its write partner produced, after the superclass data, or the fields that
 * follow would be misread.
 */
package net.cytenia.fluorine.compat.ftb_quests;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.cytenia.fluorine.gameplay.ReputationManager;
import net.cytenia.fluorine.setup.LangConst;

/**
 * Reward that raises the player's reputation level by levelAmount when claimed.
 */
public class ReputationLevelReward extends Reward {
    /**
     * Levels granted per claim. The editor keeps it within 1 to
     * ReputationManager.NUMBER_REPUTATION_LEVEL, but values taken from NBT or the network are
     * stored unchecked.
     */
    public int levelAmount = 1;

    public ReputationLevelReward(long id, Quest q) {
        super(id, q);
    }

    @Override
    public RewardType getType() {
        return FTBQHandler.REPUTATION_LEVEL_REWARD;
    }


    @Override
    public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.writeData(nbt, provider);
        nbt.putInt("levelAmount", levelAmount);
    }

    @Override
    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.readData(nbt, provider);
        // A missing key reads as 0, not the field default.
        levelAmount = nbt.getInt("levelAmount");
    }

    @Override
    public void writeNetData(RegistryFriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        // Written after the superclass fields; readNetData reads it back at the same point, so
        // both sides must change together.
        buffer.writeInt(levelAmount);
    }

    @Override
    public void readNetData(RegistryFriendlyByteBuf buffer) {
        super.readNetData(buffer);
        levelAmount = buffer.readInt();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        // The current value serves as both shown value and default. Bounds start at 1, so an edit
        // cannot set zero or a negative count.
        config.addInt("levelAmount", levelAmount, v -> levelAmount = v, levelAmount, 1, ReputationManager.NUMBER_REPUTATION_LEVEL);
    }

    @Override
    public void claim(ServerPlayer player, boolean notify) {
        // notify is passed on, so the player is told what he gained.
        ReputationManager.AddLevelReputation(player, levelAmount, notify);
    }

    @Override
    public Component getAltTitle() {
        // The amount is the translation's only argument; granting 2 levels puts 2 into the title.
        return Component.translatable(LangConst.FTB_QUEST_REWARD_REPUTATION_LEVEL, levelAmount);
    }
}
