// Stand-in for FTB Quests' Task (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.TeamData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class Task extends QuestObjectBase {
    public Task(long id, Quest quest) {
    }

    public abstract TaskType getType();

    public int autoSubmitOnPlayerTick() {
        return 0;
    }

    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
    }

    public long getMaxProgress() {
        return 1L;
    }
}
