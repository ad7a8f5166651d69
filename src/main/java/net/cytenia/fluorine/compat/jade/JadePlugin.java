/*
 * Jade finds this class through @WailaPlugin. It forwards both registration phases to each plugin
 * in PLUGINS, in insertion order.
 */
package net.cytenia.fluorine.compat.jade;

import java.util.ArrayList;
import java.util.List;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JadePlugin implements IWailaPlugin {
    /**
     * Filled by JadeHandler.init. A plugin added after Jade has called these register methods is
     * never registered.
     */
    static List<IWailaPlugin> PLUGINS = new ArrayList<>();

    public void register(IWailaCommonRegistration registration) {
        for (var plugin : PLUGINS) {
            plugin.register(registration);
        }
    }

    public void registerClient(IWailaClientRegistration registration) {
        for (var plugin : PLUGINS) {
            plugin.registerClient(registration);
        }
    }
}
