// Stand-in for Minecraft 1.21.1's KeyMapping (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }
}
