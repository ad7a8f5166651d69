// Stand-in for Minecraft 1.21.1's EntityArgument (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * A player name, or @a for every online player.
 */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument players() {
        return new EntityArgument();
    }

    @Override
    public String parse(String token) {
        return token;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> players = context.getSource().getServer().getPlayerList().getPlayers().stream()
                .filter(player -> selector.equals("@a") || player.getDisplayName().getString().equals(selector)).toList();
        if (players.isEmpty())
            throw new CommandSyntaxException("No player was found");
        return players;
    }
}
