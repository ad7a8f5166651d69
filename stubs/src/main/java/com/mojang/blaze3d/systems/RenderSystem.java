// Stand-in for Minecraft 1.21.1's RenderSystem (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

/**
 * Keeps the shader colour, which GuiGraphics prints with each blit.
 */
public class RenderSystem {
    private static final float[] shaderColor = { 1f, 1f, 1f, 1f };

    public static void enableBlend() {
    }

    public static void setShader(Supplier<Object> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }
}
