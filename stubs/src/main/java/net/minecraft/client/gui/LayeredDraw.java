// Stand-in for Minecraft 1.21.1's LayeredDraw (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
