// Stand-in for Minecraft 1.21.1's LocalPlayer (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name) {
        super(name);
    }
}
