// Stand-in for Minecraft 1.21.1's GuiGraphics (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.gui;

import java.util.Arrays;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

/**
 * The renderer's stand-in: each draw call is printed.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.println("[draw] blit " + texture + " at " + x + "," + y + " size " + width + "x" + height + " uv " + u + "," + v
                + " of " + textureWidth + "x" + textureHeight + " colour " + Arrays.toString(RenderSystem.getShaderColor()) + (found ? "" : " MISSING"));
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        System.out.println("[draw] text \"" + text + "\" at " + x + "," + y + " colour " + String.format("#%06X", color));
    }
}
