// Stand-in for Jade's IElement (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec2;

public interface IElement {
    Vec2 getSize();

    void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY);

    String getMessage();
}
