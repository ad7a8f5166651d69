// Stand-in for Minecraft 1.21.1's PoseStack (not its code): only what the fluorine mod calls, written from those calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }
}
