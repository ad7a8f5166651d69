// Stand-in for Jade's EntityAccessor (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public interface EntityAccessor {
    Entity getEntity();
}
