// Stand-in for Minecraft 1.21.1's Player (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    /**
     * The UUID an offline-mode server gives the name, so it is the same on every start.
     */
    public Player(String name) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[chat " + name + "] " + message.getString());
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE
    }
}
