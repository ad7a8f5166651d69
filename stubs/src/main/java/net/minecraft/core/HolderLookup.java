// Stand-in for Minecraft 1.21.1's HolderLookup (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
