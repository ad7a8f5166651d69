// Stand-in for Minecraft 1.21.1's MinecraftServer (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.WorldData;

/**
 * The integrated server of one world folder; its saved data lives in WORLD/data.
 */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final WorldData worldData = new WorldData();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(new DimensionDataStorage(worldFolder.resolve("data")));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public WorldData getWorldData() {
        return worldData;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[server] " + message.getString());
    }
}
