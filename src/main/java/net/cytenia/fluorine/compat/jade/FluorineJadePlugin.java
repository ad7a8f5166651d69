/*
 * Client-side Jade plugin that attaches the reputation tooltip provider to every entity class. The
 * provider itself ignores anything that is not a player.
 */
package net.cytenia.fluorine.compat.jade;

import net.minecraft.world.entity.Entity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;

public class FluorineJadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(ReputationComponentProvider.getInstance(), Entity.class);
    }
}
