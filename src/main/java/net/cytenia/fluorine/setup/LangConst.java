/*
 * Holds translation keys as constants so code builds translated text from one place. Each value
 * must match an entry in the mod's language files, or the raw key is shown. The keys cover a key
 * binding, night messages, reputation changes and levels, and FTB Quests task and reward labels.
 */
package net.cytenia.fluorine.setup;

public class LangConst {
    public static final String KEY_GUI = "fluorine.key.gui";
    public static final String TEXT_LONG_DAY = "fluorine.night.long.day";
    public static final String TEXT_TOO_TIREDNESS = "fluorine.night.too.tiredness";
    public static final String VALUE_TIREDNESS = "fluorine.value.tiredness";

    public static final String BEFORE_NIGHT_NORMAL = "fluorine.night.before.normal";
    public static final String BEFORE_NIGHT_LONG = "fluorine.night.before.long";
    public static final String IN_NIGHT_NORMAL = "fluorine.night.in.normal";
    public static final String IN_NIGHT_LONG = "fluorine.night.in.long";

    public static final String ADD_REPUTATION = "fluorine.reputation.add";
    public static final String REMOVE_REPUTATION = "fluorine.reputation.remove";
    public static final String CURRENT_REPUTATION = "fluorine.reputation.current";
    public static final String ADD_LEVEL_REPUTATION = "fluorine.reputation.level.add";
    public static final String REMOVE_LEVEL_REPUTATION = "fluorine.reputation.level.remove";
    public static final String CURRENT_LEVEL_REPUTATION = "fluorine.reputation.level.current";
    /**
     * Ends with a dot so a suffix can complete the key. A suffix of "add", "remove" or "current"
     * would give the same key as the three constants above.
     */
    public static final String REPUTATION_LEVEL_PREFIX = "fluorine.reputation.level.";

    public static final String FTB_QUEST_REWARD_REPUTATION = "fluorine.ftb.reward.reputation";
    public static final String FTB_QUEST_TASK_REPUTATION = "fluorine.ftb.task.reputation";
    public static final String FTB_QUEST_TASK_NIGHT = "fluorine.ftb.task.night";
    public static final String FTB_QUEST_REWARD_REPUTATION_LEVEL = "fluorine.ftb.reward.reputation.level";
    public static final String FTB_QUEST_TASK_REPUTATION_LEVEL = "fluorine.ftb.task.reputation.level";
}
