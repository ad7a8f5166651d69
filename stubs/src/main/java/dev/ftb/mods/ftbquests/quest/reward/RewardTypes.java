// Stand-in for FTB Quests' RewardTypes (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import dev.ftb.mods.ftblibrary.icon.Icon;

import net.minecraft.resources.ResourceLocation;

public class RewardTypes {
    public static final Map<ResourceLocation, RewardType> TYPES = new HashMap<>();

    public static RewardType register(ResourceLocation id, RewardType.Provider provider, Supplier<Icon> icon) {
        RewardType type = new RewardType(id, provider, icon);
        TYPES.put(id, type);
        return type;
    }
}
