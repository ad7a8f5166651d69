// Stand-in for Brigadier's CommandDispatcher (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Splits the input on spaces and walks down the tree; a node whose requirement fails for the
 * source is not there for it.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = null;
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> node : nodes) {
                if (!node.getRequirement().test(source))
                    continue;
                // The first permitted node in registration order takes the token, so an argument
                // registered before a matching literal sibling consumes it; Brigadier instead
                // prefers a matching literal over arguments.
                if (node instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(token)) {
                    next = node;
                } else if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(token));
                        next = node;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
                if (next != null)
                    break;
            }
            if (next == null)
                throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command, see below for error");
            nodes = next.getChildren();
            command = next.getCommand();
        }
        if (command == null)
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return command.run(new CommandContext<>(source, arguments));
    }
}
