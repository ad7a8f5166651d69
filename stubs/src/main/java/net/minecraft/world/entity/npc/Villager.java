// Stand-in for Minecraft 1.21.1's Villager (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.entity.npc;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class Villager extends LivingEntity {
    public Villager() {
        super("Villager", UUID.randomUUID());
    }
}
