// Stand-in for NeoForge 21.1's Dist (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
