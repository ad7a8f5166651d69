// Stand-in for Minecraft 1.21.1's LivingEntity (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;

/**
 * 20 health; at 0 the entity is dead until its health is set again.
 */
public class LivingEntity extends Entity {
    public boolean sleeping;
    private float health = 20;

    public LivingEntity(String name, UUID uuid) {
        super(name, uuid);
    }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive())
            return false;
        health = Math.max(0, health - amount);
        if (!isAlive())
            System.out.println("[server] " + name + " died");
        return true;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }
}
