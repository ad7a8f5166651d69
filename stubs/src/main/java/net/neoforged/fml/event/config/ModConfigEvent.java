// Stand-in for NeoForge 21.1's ModConfigEvent (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

public class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
    }
}
