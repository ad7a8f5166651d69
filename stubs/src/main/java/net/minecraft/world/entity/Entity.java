// Stand-in for Minecraft 1.21.1's Entity (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Entity {
    protected final String name;
    private final UUID uuid;

    public Entity(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }
}
