// Stand-in for Minecraft 1.21.1's BuiltInRegistries (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
}
