// Stand-in for Minecraft 1.21.1's ResourceKey (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
