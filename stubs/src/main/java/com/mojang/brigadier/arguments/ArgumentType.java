// Stand-in for Brigadier's ArgumentType (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
