/*
 * Registers one command tree rooted at the literal "fluorine" and routes its leaves to four
 * handlers. Under both "tiredness" and "reputation", "enable <value>" writes a boolean flag in
 * Config. Under both, "<player> add <value>" and "<player> set <value>" resolve the selected
 * players and pass each one to NightManager or ReputationManager. The tiredness branch parses an
 * int and the reputation branch a long. Register must run on the dispatcher before any handler can
 * be reached, and the handlers share no state beyond the Config flags and the managers they call.
 */
package net.cytenia.fluorine;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.cytenia.fluorine.gameplay.NightManager;
import net.cytenia.fluorine.gameplay.ReputationManager;

public class CommandManager
{
    /**
     * The handlers read arguments back by these same names, so renaming a constant changes both
     * where the argument is declared and where it is read.
     */
    private static final String TIREDNESS_ARG = "tiredness";
    private static final String REPUTATION_ARG = "reputation";
    private static final String TARGET_ARG = "player";
    private static final String VALUE_ARG = "value";
    private static final String ADD_ARG = "add";
    private static final String SET_ARG = "set";
    private static final String ENABLE_ARG = "enable";

    /**
     * Builds both branches in one register call, and the root's requires predicate covers every
     * child node, so no branch below repeats it.
     */
    public static void Register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // The two branches mirror each other: "fluorine tiredness enable true" reaches
        // TirednessEnable, and "fluorine tiredness <player> set 5" reaches TirednessSetOrAdd with
        // isSet true.
        dispatcher.register(
            Commands.m_82127_("fluorine").requires(p->p.m_6761_(2))
            .then(
                Commands.m_82127_(TIREDNESS_ARG)
                .then(
                    Commands.m_82127_(ENABLE_ARG)
                    .then(
                        Commands.m_82129_(VALUE_ARG, BoolArgumentType.bool()).executes(CommandManager::TirednessEnable)
                    )
                )
                .then(
                    Commands.m_82129_(TARGET_ARG, EntityArgument.m_91470_())
                    .then(
                        Commands.m_82127_(ADD_ARG)
                        .then(
                            Commands.m_82129_(VALUE_ARG, IntegerArgumentType.integer()).executes(cmd -> TirednessSetOrAdd(cmd, false))
                        )
                    )
                    .then(
                        Commands.m_82127_(SET_ARG)
                        .then(
                            Commands.m_82129_(VALUE_ARG, IntegerArgumentType.integer()).executes(cmd -> TirednessSetOrAdd(cmd, true))
                        )
                    )
                )
            )
            .then(
                Commands.m_82127_(REPUTATION_ARG)
                .then(
                    Commands.m_82127_(ENABLE_ARG)
                    .then(
                        Commands.m_82129_(VALUE_ARG, BoolArgumentType.bool()).executes(CommandManager::ReputationEnable)
                    )
                )
                .then(
                    Commands.m_82129_(TARGET_ARG, EntityArgument.m_91470_())
                    .then(
                        Commands.m_82127_(ADD_ARG)
                        .then(
                            Commands.m_82129_(VALUE_ARG, LongArgumentType.longArg()).executes(cmd -> ReputationSetOrAdd(cmd, false))
                        )
                    )
                    .then(
                        Commands.m_82127_(SET_ARG)
                        .then(
                            Commands.m_82129_(VALUE_ARG, LongArgumentType.longArg()).executes(cmd -> ReputationSetOrAdd(cmd, true))
                        )
                    )
                )
            )
        );
    }

    private static int TirednessEnable(CommandContext<CommandSourceStack> cmd)
    {
        // Writes the static flag directly, so the change takes effect for every reader of Config
        // at once; nothing in this class stores it.
        Config.enableTiredness = BoolArgumentType.getBool(cmd, VALUE_ARG);
        // Returns 0 whatever value was set.
        return 0;
    }
    /**
     * isSet chooses between overwriting and adding: the lambdas under "set" pass true and those
     * under "add" pass false.
     */
    private static int TirednessSetOrAdd(CommandContext<CommandSourceStack> cmd, boolean isSet) throws CommandSyntaxException
    {
        // Resolving the player selector is the call that can throw CommandSyntaxException; if the
        // collection is empty, the loop below does nothing.
        Collection<ServerPlayer> players = EntityArgument.m_91477_(cmd, TARGET_ARG);
        // Any int is accepted, negatives included, so "add -3" passes -3 to AddTiredness.
        int value = IntegerArgumentType.getInteger(cmd, VALUE_ARG);
        for (ServerPlayer player : players)
        {
            // The same value goes to every selected player: with two players and "add 4",
            // AddTiredness runs twice with 4. The trailing true is passed on unchanged.
            if (isSet) NightManager.SetTiredness(player, value, true);
            else NightManager.AddTiredness(player, value, true);
        }
        return 0;
    }

    private static int ReputationEnable(CommandContext<CommandSourceStack> cmd)
    {
        // Works like TirednessEnable but writes the reputation flag.
        Config.enableReputation = BoolArgumentType.getBool(cmd, VALUE_ARG);
        return 0;
    }
    /**
     * Mirrors TirednessSetOrAdd but reads a long, so a value past the int range, such as
     * 3000000000, is accepted and passed on.
     */
    private static int ReputationSetOrAdd(CommandContext<CommandSourceStack> cmd, boolean isSet) throws CommandSyntaxException
    {
        Collection<ServerPlayer> players = EntityArgument.m_91477_(cmd, TARGET_ARG);
        long value = LongArgumentType.getLong(cmd, VALUE_ARG);
        for (ServerPlayer player : players)
        {
            // As with tiredness, the trailing true is forwarded unchanged to both manager calls.
            if (isSet) ReputationManager.SetReputation(player, value, true);
            else ReputationManager.AddReputation(player, value, true);
        }
        return 0;
    }
}
