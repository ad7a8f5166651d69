/*
 * Registers the mod's custom FTB Quests types (three tasks and two rewards) as static fields. Each
 * registration pairs an id built by Tools.rl with a constructor reference and an icon supplier.
 * The task classes return these fields from getType.
 */
package net.cytenia.fluorine.compat.ftb_quests;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

import net.cytenia.fluorine.Tools;

public class FTBQHandler {
    private static final String NightIcon = "fluorine:textures/icone_tiredness.png";
    private static final String ReputationIcon = "fluorine:textures/icone_reputation.png";

    // Task
    public static TaskType SLEEP = TaskTypes.register(Tools.rl("task_sleep"), SleepTask::new, () -> Icon.getIcon(NightIcon));
    public static TaskType REPUTATION = TaskTypes.register(Tools.rl("task_reputation"), ReputationTask::new, () -> Icon.getIcon(ReputationIcon));
    /**
     * Both reputation tasks and both reputation rewards share the same reputation icon path.
     */
    public static TaskType REPUTATION_LEVEL = TaskTypes.register(Tools.rl("task_reputation_level"), ReputationLevelTask::new, () -> Icon.getIcon(ReputationIcon));

    // Reward
    public static RewardType REPUTATION_REWARD = RewardTypes.register(Tools.rl("reward_reputation"), ReputationReward::new, () -> Icon.getIcon(ReputationIcon));
    public static RewardType REPUTATION_LEVEL_REWARD = RewardTypes.register(Tools.rl("reward_reputation_level"), ReputationLevelReward::new, () -> Icon.getIcon(ReputationIcon));

    /**
     * The body is empty. Calling it loads the class, which runs the static initializers that
     * perform the five registrations.
     */
    public static void init() {}
}
