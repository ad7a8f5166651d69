// Stand-in for Jade's IWailaPlugin (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
