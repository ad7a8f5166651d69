// Stand-in for NeoForge 21.1's IPayloadHandler (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
