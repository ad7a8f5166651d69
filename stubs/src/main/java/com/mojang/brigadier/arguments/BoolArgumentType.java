// Stand-in for Brigadier's BoolArgumentType (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String token) throws CommandSyntaxException {
        if (!token.equals("true") && !token.equals("false"))
            throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + token + "'");
        return Boolean.parseBoolean(token);
    }
}
