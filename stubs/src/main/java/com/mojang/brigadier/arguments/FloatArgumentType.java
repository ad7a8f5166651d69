// Stand-in for Brigadier's FloatArgumentType (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() {
        return new FloatArgumentType();
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String token) throws CommandSyntaxException {
        try {
            return Float.parseFloat(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + token + "'");
        }
    }
}
