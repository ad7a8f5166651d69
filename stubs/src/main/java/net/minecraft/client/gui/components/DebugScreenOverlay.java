// Stand-in for Minecraft 1.21.1's DebugScreenOverlay (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.gui.components;

/**
 * The F3 screen, never open here.
 */
public class DebugScreenOverlay {
    public boolean showDebugScreen() {
        return false;
    }
}
