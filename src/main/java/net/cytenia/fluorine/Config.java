/*
 * Declares the mod's settings as a NeoForge config spec and mirrors each setting into a public
 * static field that the rest of the mod reads directly. The spec entries are defined top to bottom
 * on one builder, then frozen into SPEC, which FluorineMod registers as the COMMON config.
 * Whenever a config event arrives, onLoad copies every spec value into its matching static field.
 * AllValues goes the other way, pushing the static fields back into the spec. Between events, the
 * static fields are the only shared state, and they stay at Java defaults (false or 0) until
 * onLoad first runs.
 */
package net.cytenia.fluorine;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = FluorineMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Collects definitions in declaration order. Static initializers run top-down, so every define
     * must stay above the build call that produces SPEC, or build would not see it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Fixed game constants, not read from the file. Their values are baked into the range bounds
     * and comment strings below at class initialization, and FluorineMod also compares against
     * them after reducing the day time modulo TICK_IN_DAY.
     */
    public static int TICK_START_NIGHT = 12540;
    public static int TICK_IN_DAY = 24000;


    private static final ModConfigSpec.BooleanValue DISPLAY_GUI = BUILDER.comment("Shows GUI").define("displayGUI", true);
    private static final ModConfigSpec.BooleanValue DISPLAY_LOG = BUILDER.comment("Shows server log of " + FluorineMod.MODID).define("displayLog", true);
    private static final ModConfigSpec.BooleanValue ENABLE_TIREDNESS = BUILDER.comment("Enable Tiredness").define("enableTiredness", true);
    private static final ModConfigSpec.BooleanValue ENABLE_CAN_NOT_SLEEP = BUILDER.comment("Night can be special and nobody can sleeping").define("enableCanNotSleep", true);

    private static final ModConfigSpec.BooleanValue RNG_NIGHT = BUILDER.comment("Type of night is random").define("rngNight", true);

    private static final ModConfigSpec.IntValue DAY_NEED_SLEEP = BUILDER.
            comment("Number of days we can sleep (example 3 -> every 4th night we don't sleep)").
            defineInRange("dayNeedSleep", 4, 0, Integer.MAX_VALUE);
    private static final ModConfigSpec.IntValue TIREDNESS_BEFORE_DAMAGE = BUILDER
            .comment("Level of fatigue before taking damage")
            .defineInRange("tirednessBeforeDamage", 7, 0, Integer.MAX_VALUE);


    /**
     * The upper bound is TICK_START_NIGHT - 1 = 12539, so the announcement always falls before
     * night begins; the default of 11000 is inside 1..12539.
     */
    private static final ModConfigSpec.IntValue TICK_START_POST_NIGHT = BUILDER.comment("Night type announcement time (Night falls at " + TICK_START_NIGHT + ")").
            defineInRange("tickStartPostNight", 11000, 1, TICK_START_NIGHT - 1);
    private static final ModConfigSpec.BooleanValue ENABLE_NIGHT_DAMAGE = BUILDER.
            comment("Enable damage during night if tiredness is too high").
            define("enableNightDamage", true);
    /**
     * Allowed range is 12539..23999, so damage can only start from just before nightfall to the
     * last tick of the day; the default of 13500 is about 960 ticks after nightfall.
     */
    private static final ModConfigSpec.IntValue TICK_START_NIGHT_DAMAGE = BUILDER.comment("Start of damage during the night (Night falls at " + TICK_START_NIGHT + ")").
            defineInRange("tickStartNightDamage", 13500, TICK_START_NIGHT - 1, TICK_IN_DAY - 1);
    /**
     * The minimum is 1, so a completed sleep always removes at least one point of tiredness.
     */
    private static final ModConfigSpec.IntValue DAY_REDUCE_BY_SLEEPING = BUILDER.
            comment("Amount of tiredness removed while sleeping").
            defineInRange("tirednessReduceBySleeping", 2, 1, Integer.MAX_VALUE);

    /**
     * Zero is allowed and switches the damage off in amount even when enableNightDamage is true.
     */
    private static final ModConfigSpec.DoubleValue BASE_DAMAGE_NIGHT = BUILDER.
            comment("Base damage at night (damage = base * timeMult * dayMult)").
            defineInRange("baseDamageNight", 0.5, 0, Double.MAX_VALUE);
    /**
     * Zero means no grace period after death.
     */
    private static final ModConfigSpec.IntValue TIME_NO_DAMAGE_AFTER_DEATH = BUILDER.
            comment("Amount of tick after death to take night damage.").
            defineInRange("timeNoDamageAfterDeath", 1200, 0, Integer.MAX_VALUE);
    private static final ModConfigSpec.BooleanValue DISPLAY_PRE_NIGHT = BUILDER.comment("Announcement in advance of the night").define("displayPreNight", true);
    private static final ModConfigSpec.IntValue ATK_VILLAGER_TIREDNESS = BUILDER
            .comment("How many tiredness when player atk villager")
            .defineInRange("atkVillagerTiredness", 1, 0, Integer.MAX_VALUE);
    private static final ModConfigSpec.IntValue KILL_VILLAGER_TIREDNESS = BUILDER
            .comment("How many tiredness when player atk villager")
            .defineInRange("killVillagerTiredness", 4, 0, Integer.MAX_VALUE);


    private static final ModConfigSpec.BooleanValue ENABLE_REPUTATION = BUILDER.comment("Enable reputation").define("enableReputation", true);
    private static final ModConfigSpec.LongValue REPUTATION_BY_SLEEPING = BUILDER.
            comment("Amount of reputation obtained while sleeping").
            defineInRange("reputationBySleeping", 150L, 0, Long.MAX_VALUE);
    private static final ModConfigSpec.LongValue REPUTATION_ADDED_BY_PRESENCE = BUILDER.
            comment("Amount of reputation obtained being on the server").
            defineInRange("reputationAddedByPresence", 50, 0, Long.MAX_VALUE);
    private static final ModConfigSpec.LongValue REPUTATION_LOST_BY_ABSENCE = BUILDER.
            comment("Amount of reputation lost without being on the server").
            defineInRange("reputationLostByAbsence", 5L, 0, Long.MAX_VALUE);

    /**
     * The minimum of 1 keeps the period positive, which any tick counter stepping by this interval
     * needs.
     */
    private static final ModConfigSpec.IntValue REPUTATION_TICK_BEFORE_ADDED_BY_PRESENCE = BUILDER.comment("Tick between each reputation addition while on the server").
            defineInRange("reputationTickBeforeAddedByPresence", 1200, 1, Integer.MAX_VALUE);
    private static final ModConfigSpec.IntValue REPUTATION_TICK_BEFORE_LOST_BY_ABSENCE = BUILDER.comment("Tick between each reputation reduction while not on the server").
            defineInRange("reputationTickBeforeLostByAbsence", 1200, 1, Integer.MAX_VALUE);
    /**
     * A fraction from 0 to 1 of the current level. FluorineMod negates it and passes it as a float
     * rate, so the default 0.05 removes 5% per hit on a player.
     */
    private static final ModConfigSpec.DoubleValue REPUTATION_LOST_BY_ATK_PLAYER = BUILDER
            .comment("Amount of reputation lost when attack player. Is % of current reputation Level")
            .defineInRange("reputationLostByAtkPlayer", 0.05, 0.0, 1.0);

    /**
     * FluorineMod.AtkVillager subtracts (long)(R * factor + brut), where R is the current
     * reputation. With R = 50000 and these defaults: 50000 * 0.2 + 10000 = 20000 lost per hit.
     */
    private static final ModConfigSpec.DoubleValue ATK_VILLAGER_FACTOR_REPUTATION = BUILDER
            .comment("How many reputation reduced when player atk villager -(R*[FACTOR]+BRUT)")
            .defineInRange("atkFactorVillagerReputation", 0.2, 0.0, 1.0);
    private static final ModConfigSpec.LongValue ATK_VILLAGER_BRUT_REPUTATION = BUILDER
            .comment("How many reputation reduced when player atk villager -(R*FACTOR+[BRUT])")
            .defineInRange("atkBrutVillagerReputation", 10000, 0, Long.MAX_VALUE);
    /**
     * The kill pair uses the same formula. With R = 50000 and the defaults: 50000 * 0.2 + 100000 =
     * 110000 lost, which is more than R itself, so the result can go below zero.
     */
    private static final ModConfigSpec.DoubleValue KILL_VILLAGER_FACTOR_REPUTATION = BUILDER
            .comment("How many reputation reduced when player atk villager -(R*[FACTOR]+BRUT)")
            .defineInRange("killFactorVillagerReputation", 0.2, 0.0, 1.0);
    private static final ModConfigSpec.LongValue KILL_VILLAGER_BRUT_REPUTATION = BUILDER
            .comment("How many reputation reduced when player atk villager -(R*FACTOR+[BRUT])")
            .defineInRange("killBrutVillagerReputation", 100000, 0, Long.MAX_VALUE);


    /**
     * Built once, after every define above; FluorineMod's constructor registers it as the COMMON
     * config.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Plain cached copies that gameplay code reads without touching the spec. They are written
     * only by onLoad, or directly by callers that then use AllValues to sync them back.
     */
    public static boolean displayGUI;
    public static boolean displayLog;
    public static boolean enableTiredness;
    public static boolean enableCanNotSleep;
    public static boolean rngNight;
    public static int dayNeedSleep;
    public static int tirednessBeforeDamage;
    public static int tickStartPostNight;
    public static boolean enableNightDamage;
    public static int tickStartNightDamage;
    public static int dayReduceBySleeping;
    public static int timeNoDamageAfterDeath;
    public static double baseDamageNight;
    public static boolean displayPreNight;
    public static int atkVillagerTiredness;
    public static int killVillagerTiredness;

    public static boolean enableReputation;
    public static long reputationBySleeping;
    public static long reputationLostByAbsence;
    public static long reputationAddedByPresence;
    public static int reputationTickBeforeLostByAbsence;
    public static int reputationTickBeforeAddedByPresence;
    public static double reputationLostByAtkPlayer;
    public static double atkFactorVillagerReputation;
    public static long atkBrutVillagerReputation;
    public static double killFactorVillagerReputation;
    public static long killBrutVillagerReputation;


    /**
     * Yields true only when obj is a String that parses to a key present in the item registry; any
     * other type yields false.
     */
    private static boolean validateItemName(final Object obj)
    {
        return obj instanceof final String itemName && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(itemName));
    }

    /**
     * The parameter is the base ModConfigEvent, so this runs for each config event subtype
     * delivered to the mod bus. It does not check which config fired, and it re-reads all fields
     * each time.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        displayGUI = DISPLAY_GUI.get();
        displayLog = DISPLAY_LOG.get();
        enableTiredness = ENABLE_TIREDNESS.get();
        enableCanNotSleep = ENABLE_CAN_NOT_SLEEP.get();
        rngNight = RNG_NIGHT.get();
        dayNeedSleep = DAY_NEED_SLEEP.get();
        tirednessBeforeDamage = TIREDNESS_BEFORE_DAMAGE.get();
        tickStartPostNight = TICK_START_POST_NIGHT.get();
        tickStartNightDamage = TICK_START_NIGHT_DAMAGE.get();
        enableNightDamage = ENABLE_NIGHT_DAMAGE.get();
        baseDamageNight = BASE_DAMAGE_NIGHT.get();
        timeNoDamageAfterDeath = TIME_NO_DAMAGE_AFTER_DEATH.get();
        dayReduceBySleeping = DAY_REDUCE_BY_SLEEPING.get();
        displayPreNight = DISPLAY_PRE_NIGHT.get();
        atkVillagerTiredness = ATK_VILLAGER_TIREDNESS.get();
        killVillagerTiredness = KILL_VILLAGER_TIREDNESS.get();

        enableReputation = ENABLE_REPUTATION.get();
        reputationBySleeping = REPUTATION_BY_SLEEPING.get();
        reputationLostByAbsence = REPUTATION_LOST_BY_ABSENCE.get();
        reputationAddedByPresence = REPUTATION_ADDED_BY_PRESENCE.get();
        reputationTickBeforeLostByAbsence = REPUTATION_TICK_BEFORE_LOST_BY_ABSENCE.get();
        reputationTickBeforeAddedByPresence = REPUTATION_TICK_BEFORE_ADDED_BY_PRESENCE.get();
        reputationLostByAtkPlayer = REPUTATION_LOST_BY_ATK_PLAYER.get();

        atkFactorVillagerReputation = ATK_VILLAGER_FACTOR_REPUTATION.get();
        atkBrutVillagerReputation = ATK_VILLAGER_BRUT_REPUTATION.get();
        killFactorVillagerReputation = KILL_VILLAGER_FACTOR_REPUTATION.get();
        killBrutVillagerReputation = KILL_VILLAGER_BRUT_REPUTATION.get();
    }

    /**
     * Reverse of onLoad: writes the current static fields into the spec entries, so code that
     * edits the statics in memory can make the spec agree with them.
     */
    public static void AllValues() {
        DISPLAY_GUI.set(displayGUI);
        DISPLAY_LOG.set(displayLog);
        ENABLE_TIREDNESS.set(enableTiredness);
        ENABLE_CAN_NOT_SLEEP.set(enableCanNotSleep);
        RNG_NIGHT.set(rngNight);
        DAY_NEED_SLEEP.set(dayNeedSleep);
        TIREDNESS_BEFORE_DAMAGE.set(tirednessBeforeDamage);
        TICK_START_POST_NIGHT.set(tickStartPostNight);
        ENABLE_NIGHT_DAMAGE.set(enableNightDamage);
        TICK_START_NIGHT_DAMAGE.set(tickStartNightDamage);
        BASE_DAMAGE_NIGHT.set(baseDamageNight);
        TIME_NO_DAMAGE_AFTER_DEATH.set(timeNoDamageAfterDeath);
        DAY_REDUCE_BY_SLEEPING.set(dayReduceBySleeping);
        DISPLAY_PRE_NIGHT.set(displayPreNight);
        ATK_VILLAGER_TIREDNESS.set(atkVillagerTiredness);
        KILL_VILLAGER_TIREDNESS.set(killVillagerTiredness);

        ENABLE_REPUTATION.set(enableReputation);
        REPUTATION_BY_SLEEPING.set(reputationBySleeping);
        REPUTATION_LOST_BY_ABSENCE.set(reputationLostByAbsence);
        REPUTATION_ADDED_BY_PRESENCE.set(reputationAddedByPresence);
        REPUTATION_TICK_BEFORE_LOST_BY_ABSENCE.set(reputationTickBeforeLostByAbsence);
        REPUTATION_TICK_BEFORE_ADDED_BY_PRESENCE.set(reputationTickBeforeAddedByPresence);
        REPUTATION_LOST_BY_ATK_PLAYER.set(reputationLostByAtkPlayer);
        ATK_VILLAGER_FACTOR_REPUTATION.set(atkFactorVillagerReputation);
        ATK_VILLAGER_BRUT_REPUTATION.set(atkBrutVillagerReputation);
        KILL_VILLAGER_FACTOR_REPUTATION.set(killFactorVillagerReputation);
        KILL_VILLAGER_BRUT_REPUTATION.set(killBrutVillagerReputation);
    }
}
