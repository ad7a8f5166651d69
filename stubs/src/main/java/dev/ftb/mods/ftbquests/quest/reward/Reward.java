// Stand-in for FTB Quests' Reward (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import net.minecraft.server.level.ServerPlayer;

public abstract class Reward extends QuestObjectBase {
    public Reward(long id, Quest quest) {
    }

    public abstract RewardType getType();

    public abstract void claim(ServerPlayer player, boolean notify);
}
