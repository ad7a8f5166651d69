// Stand-in for NeoForge 21.1's DeferredRegister (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * The mod adds no entries, so registering on the bus has nothing to hand on.
 */
public class DeferredRegister<T> {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>();
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks();
    }

    public static Items createItems(String namespace) {
        return new Items();
    }

    public void register(IEventBus bus) {
    }

    public static class Blocks extends DeferredRegister<Object> {
    }

    public static class Items extends DeferredRegister<Item> {
    }
}
