// Stand-in for FTB Quests' RewardType (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.function.Supplier;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.resources.ResourceLocation;

public record RewardType(ResourceLocation id, Provider provider, Supplier<Icon> icon) {
    public interface Provider {
        Reward create(long id, Quest quest);
    }
}
