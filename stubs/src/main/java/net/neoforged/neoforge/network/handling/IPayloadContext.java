// Stand-in for NeoForge 21.1's IPayloadContext (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.network.handling;

/**
 * On the integrated client the work runs at once.
 */
public class IPayloadContext {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
