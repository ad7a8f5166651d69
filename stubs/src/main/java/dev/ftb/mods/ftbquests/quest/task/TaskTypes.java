// Stand-in for FTB Quests' TaskTypes (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import dev.ftb.mods.ftblibrary.icon.Icon;

import net.minecraft.resources.ResourceLocation;

public class TaskTypes {
    public static final Map<ResourceLocation, TaskType> TYPES = new HashMap<>();

    public static TaskType register(ResourceLocation id, TaskType.Provider provider, Supplier<Icon> icon) {
        TaskType type = new TaskType(id, provider, icon);
        TYPES.put(id, type);
        return type;
    }
}
