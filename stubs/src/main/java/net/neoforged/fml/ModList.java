// Stand-in for NeoForge 21.1's ModList (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

/**
 * The loaded mods: the mod itself, and jade and ftbquests, whose stand-ins are here.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> loaded = new HashSet<>(Set.of("jade", "ftbquests"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
