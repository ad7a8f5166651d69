// Stand-in for Minecraft 1.21.1's ServerLevelData (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.level.storage;

public class ServerLevelData {
    private long dayTime;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
