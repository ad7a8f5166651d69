// Stand-in for NeoForge 21.1's PacketDistributor (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Encodes a payload with its registered codec; the local client's player decodes it and runs its
 * handler, as on an integrated server.
 */
public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
        PayloadRegistrar.Registered<T> registered = (PayloadRegistrar.Registered<T>) PayloadRegistrar.CLIENT_BOUND.get(payload.type());
        if (registered == null)
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registered.codec().encode(buffer, payload);
        System.out.println("[packet -> " + player.getDisplayName().getString() + "] " + payload);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.player.getUUID().equals(player.getUUID()))
            registered.handler().handle(registered.codec().decode(buffer), new IPayloadContext());
    }

    public static void sendToServer(CustomPacketPayload payload) {
        System.out.println("[packet -> server] " + payload);
    }
}
