// Stand-in for Minecraft 1.21.1's Registry (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }
}
