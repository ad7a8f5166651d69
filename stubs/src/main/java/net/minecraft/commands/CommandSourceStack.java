// Stand-in for Minecraft 1.21.1's CommandSourceStack (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The console has permission level 4, a player 0.
 */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public boolean hasPermission(int level) {
        return (player == null ? 4 : 0) >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
