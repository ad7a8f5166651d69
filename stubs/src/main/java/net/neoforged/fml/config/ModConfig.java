// Stand-in for NeoForge 21.1's ModConfig (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
