// Stand-in for Brigadier's LongArgumentType (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    public static LongArgumentType longArg() {
        return new LongArgumentType();
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(String token) throws CommandSyntaxException {
        try {
            return Long.parseLong(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid long '" + token + "'");
        }
    }
}
