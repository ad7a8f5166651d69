// Stand-in for Minecraft 1.21.1's DamageSources (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource genericKill() {
        return new DamageSource(null);
    }
}
