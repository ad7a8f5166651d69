// Stand-in for NeoForge 21.1's NeoForge (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /**
     * The game bus; a new host start makes a fresh one.
     */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
