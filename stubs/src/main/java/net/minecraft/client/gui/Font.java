// Stand-in for Minecraft 1.21.1's Font (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.client.gui;

public class Font {
}
