// Stand-in for Minecraft 1.21.1's Vec2 (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
