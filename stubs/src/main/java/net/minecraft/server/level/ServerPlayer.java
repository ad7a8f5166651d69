// Stand-in for Minecraft 1.21.1's ServerPlayer (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }
}
