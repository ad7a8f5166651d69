// Stand-in for NeoForge 21.1's PlayerWakeUpEvent (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent {
    public PlayerWakeUpEvent(Player player) {
        super(player);
    }
}
