// Stand-in for Minecraft 1.21.1's CustomPacketPayload (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
