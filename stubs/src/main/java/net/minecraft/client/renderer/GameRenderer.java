// Stand-in for Minecraft 1.21.1's GameRenderer (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionTexShader() {
        return "position_tex";
    }
}
