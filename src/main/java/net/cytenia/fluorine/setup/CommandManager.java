/*
 * Builds the /fluorine command tree for operators (permission level 2) and maps each leaf to a
 * static handler in this class. Toggle and tuning leaves write a static Config field and then call
 * Config.AllValues(); several of them also raise FluorineMod.needRefreshConfig. Player leaves
 * resolve a player selector and apply the same value to every matched player through NightManager
 * or ReputationManager. Most leaves below an enable toggle sit behind a requires() check on that
 * feature's Config flag, so the toggle must be switched on before those leaves can be used.
 */
package net.cytenia.fluorine.setup;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.cytenia.fluorine.Config;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.gameplay.NightManager;
import net.cytenia.fluorine.gameplay.ReputationManager;

/**
 * Has only static members: Register is the single public entry point, and each private handler is
 * reached only through the tree it builds. Every handler returns 0 as the Brigadier result,
 * whatever it changed.
 */
public class CommandManager {
    /**
     * Shared node names. Some serve as literals, some as argument names, and "value" is both:
     * under reputation it is a literal followed by an argument also named "value". Handlers read
     * arguments back by VALUE_ARG or AMOUNT_ARG, so those names must match the ones registered on
     * the leaf, or the lookup fails when the command runs.
     */
    private static final String TIREDNESS_ARG = "tiredness";
    private static final String REPUTATION_ARG = "reputation";
    private static final String TARGET_ARG = "player";
    private static final String VALUE_ARG = "value";
    private static final String AMOUNT_ARG = "amount";
    private static final String ADD_ARG = "add";
    private static final String SET_ARG = "set";
    private static final String ENABLE_ARG = "enable";
    private static final String CONFIG_ARG = "config";
    private static final String PRESENCE_ARG = "presence";
    private static final String ABSENCE_ARG = "absence";
    private static final String TICK_ARG = "tick";
    private static final String LEVEL_ARG = "level";
    private static final String NIGHT_ARG = "night";
    private static final String NIGHT_DAMAGE_ARG = "nightDamage";
    private static final String DAMAGE_ARG = "baseDamage";
    /**
     * These are night sub-command literals. "dayBefore" and "tirednessBefore" both lead to
     * NightDayBeforeSleepOrDamage, which tells them apart by its boolean.
     */
    private static final String DAY_BEFORE = "dayBefore";
    private static final String TIREDNESS_BEFORE = "tirednessBefore";
    private static final String NIGHT_CAN_NOT_SLEEP = "nightCanNotSleep";
    private static final String RANDOM = "randomNightType";

    public static void Register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each enable leaf and "night randomNightType" has no feature gate, so a disabled feature
        // can be switched back on. Gated nodes: tiredness add/set need enableTiredness; reputation
        // config presence/absence, value and level need enableReputation; nightCanNotSleep
        // dayBefore needs enableCanNotSleep; nightDamage baseDamage and tirednessBefore need
        // enableNightDamage. The requires() lambdas read the static flags whenever the node is
        // checked, not once at registration. The number arguments have no bounds, so negative
        // values pass through to the handlers.
        dispatcher.register(
                Commands.literal("fluorine")
                        .requires((p) -> p.hasPermission(2))

                        .then(Commands.literal(TIREDNESS_ARG)
                                .then(Commands.literal(CONFIG_ARG)
                                        .then(Commands.literal(ENABLE_ARG)
                                                .then(Commands.argument(VALUE_ARG, BoolArgumentType.bool())
                                                        .executes(CommandManager::TirednessEnable)))
                                )
                                .then(Commands.literal(ADD_ARG)
                                        .requires((p) -> Config.enableTiredness)
                                        .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                .then(Commands.argument(VALUE_ARG, IntegerArgumentType.integer())
                                                        .executes((cmd) -> TirednessSetOrAdd(cmd, false))))
                                )
                                .then(Commands.literal(SET_ARG)
                                        .requires((p) -> Config.enableTiredness)
                                        .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                .then(Commands.argument(VALUE_ARG, IntegerArgumentType.integer())
                                                        .executes((cmd) -> TirednessSetOrAdd(cmd, true))))
                                )
                        )

                        .then(Commands.literal(REPUTATION_ARG)
                                .then(Commands.literal(CONFIG_ARG)
                                        .then(Commands.literal(ENABLE_ARG)
                                                .then(Commands.argument(VALUE_ARG, BoolArgumentType.bool())
                                                        .executes(CommandManager::ReputationEnable)))
                                        .then(Commands.literal(PRESENCE_ARG)
                                                .requires((p) -> Config.enableReputation)
                                                .then(Commands.literal(AMOUNT_ARG)
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationPresenceAmountOrTick(cmd, true))))
                                                .then(Commands.literal(TICK_ARG)
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationPresenceAmountOrTick(cmd, false)))
                                                ))
                                        .then(Commands.literal(ABSENCE_ARG)
                                                .requires((p) -> Config.enableReputation)
                                                .then(Commands.literal(AMOUNT_ARG)
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationAbsenceAmountOrTick(cmd, true))))
                                                .then(Commands.literal(TICK_ARG)
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationAbsenceAmountOrTick(cmd, false)))
                                                ))
                                )
                                .then(Commands.literal(VALUE_ARG)
                                        .requires((p) -> Config.enableReputation)
                                        .then(Commands.literal(ADD_ARG)
                                                .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationSetOrAdd(cmd, false))))
                                        )
                                        .then(Commands.literal(SET_ARG)
                                                .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                        .then(Commands.argument(VALUE_ARG, LongArgumentType.longArg())
                                                                .executes((cmd) -> ReputationSetOrAdd(cmd, true))))
                                        )
                                )
                                .then(Commands.literal(LEVEL_ARG)
                                        .requires((p) -> Config.enableReputation)
                                        .then(Commands.literal(ADD_ARG)
                                                .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                        .then(Commands.argument(VALUE_ARG, IntegerArgumentType.integer())
                                                                .executes((cmd) -> ReputationLevelSetOrAdd(cmd, false))))
                                        )
                                        .then(Commands.literal(SET_ARG)
                                                .then(Commands.argument(TARGET_ARG, EntityArgument.players())
                                                        .then(Commands.argument(VALUE_ARG, IntegerArgumentType.integer())
                                                                .executes((cmd) -> ReputationLevelSetOrAdd(cmd, true))))
                                        )
                                )
                        )

                        .then(Commands.literal(NIGHT_ARG)
                                .then(Commands.literal(RANDOM)
                                        .then(Commands.argument(VALUE_ARG, BoolArgumentType.bool())
                                                .executes(CommandManager::NightRandom))
                                )
                                .then(Commands.literal(NIGHT_CAN_NOT_SLEEP)
                                        .then(Commands.literal(ENABLE_ARG)
                                                .then(Commands.argument(VALUE_ARG, BoolArgumentType.bool())
                                                        .executes(CommandManager::NightCanNotSleep)))
                                        .then(Commands.literal(DAY_BEFORE)
                                                .requires((p) -> Config.enableCanNotSleep)
                                                .then(Commands.argument(AMOUNT_ARG, IntegerArgumentType.integer())
                                                        .executes((cmd) -> NightDayBeforeSleepOrDamage(cmd, true))))
                                )
                                .then(Commands.literal(NIGHT_DAMAGE_ARG)
                                        .then(Commands.literal(ENABLE_ARG)
                                                .then(Commands.argument(VALUE_ARG, BoolArgumentType.bool())
                                                        .executes(CommandManager::NightDamageEnable)))
                                        .then(Commands.literal(DAMAGE_ARG)
                                                .requires((p) -> Config.enableNightDamage)
                                                .then(Commands.argument(AMOUNT_ARG, FloatArgumentType.floatArg())
                                                        .executes(CommandManager::NightDamage)))
                                        .then(Commands.literal(TIREDNESS_BEFORE)
                                                .requires((p) -> Config.enableNightDamage)
                                                .then(Commands.argument(AMOUNT_ARG, IntegerArgumentType.integer())
                                                        .executes((cmd) -> NightDayBeforeSleepOrDamage(cmd, false))))
                                )
                        )
                );
    }

    /**
     * Switches the tiredness feature on or off. While it is off, tiredness add/set fail their
     * requires() check.
     */
    private static int TirednessEnable(CommandContext<CommandSourceStack> cmd) {
        Config.enableTiredness = BoolArgumentType.getBool(cmd, VALUE_ARG);
        // The field is assigned before AllValues() so the call sees the new value. The enable
        // handlers and NightDayBeforeSleepOrDamage also raise needRefreshConfig.
        Config.AllValues();
        FluorineMod.needRefreshConfig = true;
        return 0;
    }

    private static int TirednessSetOrAdd(CommandContext<CommandSourceStack> cmd, boolean isSet) throws CommandSyntaxException {
        // The selector is resolved first, so a failure here surfaces as the declared
        // CommandSyntaxException before any player is changed.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(cmd, TARGET_ARG);
        int value = IntegerArgumentType.getInteger(cmd, VALUE_ARG);
        for (ServerPlayer player : players) {
            if (isSet) NightManager.SetTiredness(player, value, true);
            else NightManager.AddTiredness(player, value, true);
        }
        return 0;
    }

    /**
     * Follows the same order as TirednessEnable: the flag is written, then AllValues() runs, then
     * the refresh flag is raised. Turning it off hides every reputation sub-command except this
     * toggle.
     */
    private static int ReputationEnable(CommandContext<CommandSourceStack> cmd) {
        Config.enableReputation = BoolArgumentType.getBool(cmd, VALUE_ARG);
        Config.AllValues();
        FluorineMod.needRefreshConfig = true;
        return 0;
    }

    /**
     * Reputation points are longs, so this leaf accepts values beyond the int range. Example: set
     * with 5000000000 stores that exact value for each matched player via SetReputation(player,
     * 5000000000, true).
     */
    private static int ReputationSetOrAdd(CommandContext<CommandSourceStack> cmd, boolean isSet) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.getPlayers(cmd, TARGET_ARG);
        long value = LongArgumentType.getLong(cmd, VALUE_ARG);
        for (ServerPlayer player : players) {
            if (isSet) ReputationManager.SetReputation(player, value, true);
            else ReputationManager.AddReputation(player, value, true);
        }
        return 0;
    }

    /**
     * Works on reputation levels rather than raw points and takes an int. Add and set follow the
     * same loop as ReputationSetOrAdd.
     */
    private static int ReputationLevelSetOrAdd(CommandContext<CommandSourceStack> cmd, boolean isSet) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.getPlayers(cmd, TARGET_ARG);
        int value = IntegerArgumentType.getInteger(cmd, VALUE_ARG);
        for (ServerPlayer player : players) {
            if (isSet) ReputationManager.SetLevelReputation(player, value, true);
            else ReputationManager.AddLevelReputation(player, value, true);
        }
        return 0;
    }

    /**
     * isAmount chooses which presence setting is written: the amount as a long, or the tick count.
     * The tick field is an int, so the cast keeps only the low 32 bits: 200 stays 200, but
     * 4294967496 becomes 200 and 2147483648 becomes -2147483648.
     */
    private static int ReputationPresenceAmountOrTick(CommandContext<CommandSourceStack> cmd, boolean isAmount) {
        long value = LongArgumentType.getLong(cmd, VALUE_ARG);
        if (isAmount) Config.reputationAddedByPresence = value;
        else Config.reputationTickBeforeAddedByPresence = (int)value;
        // Unlike the enable handlers, these tuning leaves do not set
        // FluorineMod.needRefreshConfig.
        Config.AllValues();
        return 0;
    }

    /**
     * Mirrors the presence handler for the absence settings, with the same int cast on the tick
     * count.
     */
    private static int ReputationAbsenceAmountOrTick(CommandContext<CommandSourceStack> cmd, boolean isAmount) {
        long value = LongArgumentType.getLong(cmd, VALUE_ARG);
        if (isAmount) Config.reputationLostByAbsence = value;
        else Config.reputationTickBeforeLostByAbsence = (int)value;
        Config.AllValues();
        return 0;
    }

    /**
     * Toggles night damage. The baseDamage and tirednessBefore leaves under nightDamage depend on
     * this flag.
     */
    private static int NightDamageEnable(CommandContext<CommandSourceStack> cmd) {
        Config.enableNightDamage = BoolArgumentType.getBool(cmd, VALUE_ARG);
        Config.AllValues();
        FluorineMod.needRefreshConfig = true;
        return 0;
    }

    /**
     * Toggles the cannot-sleep rule. The nightCanNotSleep dayBefore leaf depends on this flag.
     */
    private static int NightCanNotSleep(CommandContext<CommandSourceStack> cmd) {
        Config.enableCanNotSleep = BoolArgumentType.getBool(cmd, VALUE_ARG);
        Config.AllValues();
        FluorineMod.needRefreshConfig = true;
        return 0;
    }

    /**
     * Sets rngNight. It is the only toggle here that does not raise needRefreshConfig.
     */
    private static int NightRandom(CommandContext<CommandSourceStack> cmd) {
        Config.rngNight = BoolArgumentType.getBool(cmd, VALUE_ARG);
        Config.AllValues();
        return 0;
    }

    /**
     * Serves two leaves in different branches. canSleep true comes from nightCanNotSleep dayBefore
     * and writes dayNeedSleep; false comes from nightDamage tirednessBefore and writes
     * tirednessBeforeDamage. Both leaves name their argument AMOUNT_ARG, which is why it is read
     * here instead of VALUE_ARG.
     */
    private static int NightDayBeforeSleepOrDamage(CommandContext<CommandSourceStack> cmd, boolean canSleep) {
        int value = IntegerArgumentType.getInteger(cmd, AMOUNT_ARG);
        if (canSleep) Config.dayNeedSleep = value;
        else Config.tirednessBeforeDamage = value;
        Config.AllValues();
        // This is the only handler without a toggle that raises the refresh flag.
        FluorineMod.needRefreshConfig = true;
        return 0;
    }

    /**
     * Stores the float as given. Zero or negative amounts are accepted because floatArg() is
     * unbounded.
     */
    private static int NightDamage(CommandContext<CommandSourceStack> cmd) {
        Config.baseDamageNight = FloatArgumentType.getFloat(cmd, AMOUNT_ARG);
        Config.AllValues();
        return 0;
    }
}
