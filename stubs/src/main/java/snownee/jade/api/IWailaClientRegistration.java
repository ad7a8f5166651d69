// Stand-in for Jade's IWailaClientRegistration (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public interface IWailaClientRegistration {
    void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass);
}
