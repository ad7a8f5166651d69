// Stand-in for NeoForge 21.1's ServerTickEvent (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public class ServerTickEvent extends Event {
    public static class Post extends ServerTickEvent {
    }
}
