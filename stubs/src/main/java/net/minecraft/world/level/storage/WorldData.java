// Stand-in for Minecraft 1.21.1's WorldData (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.level.storage;

public class WorldData {
    private final ServerLevelData overworldData = new ServerLevelData();

    public ServerLevelData overworldData() {
        return overworldData;
    }
}
