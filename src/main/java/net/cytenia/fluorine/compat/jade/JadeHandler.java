/*
 * Queues a FluorineJadePlugin in JadePlugin.PLUGINS so Jade's registration reaches it.
 */
package net.cytenia.fluorine.compat.jade;

public class JadeHandler {
    public static void init() {
        JadePlugin.PLUGINS.add(new FluorineJadePlugin());
    }
}
