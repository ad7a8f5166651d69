// Stand-in for Minecraft 1.21.1's CreativeModeTab (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.world.item;

public class CreativeModeTab {
}
