// Stand-in for Brigadier's CommandSyntaxException (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
