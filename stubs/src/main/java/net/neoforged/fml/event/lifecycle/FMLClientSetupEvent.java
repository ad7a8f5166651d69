// Stand-in for NeoForge 21.1's FMLClientSetupEvent (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
