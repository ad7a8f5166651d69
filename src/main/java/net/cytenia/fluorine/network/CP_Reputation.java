/*
 * Delivers the player's reputation from the server and records how much it changed. When a packet
 * differs from the stored value, three ClientData fields are updated together: the delta, the new
 * reputation, and a countdown set from OverlayGUI.TIME_DISPLAY_DELTA_REPUTATION.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;
import net.cytenia.fluorine.client.OverlayGUI;

import org.jetbrains.annotations.NotNull;

public record CP_Reputation(long value) implements CustomPacketPayload
{
    public static final Type<CP_Reputation> TYPE = new Type<>(Tools.rl("reputation"));
    /**
     * VAR_LONG keeps small values short on the wire while still allowing the full long range,
     * including negative values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_Reputation> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, CP_Reputation::value,
            CP_Reputation::new
    );

    public static void handle(CP_Reputation packet, IPayloadContext ctx)
    {
        ctx.enqueueWork(() ->
        {
            // A packet equal to the stored value leaves the delta and timer untouched, so
            // resending the same reputation does not restart the countdown.
            if(ClientData.reputation != packet.value)
            {
                // Example: the client holds 100 and the packet brings 130, so the delta is 30 and
                // reputation becomes 130. The timer restarts on every change.
                ClientData.deltaReputation = packet.value - ClientData.reputation;
                // The delta must be computed before this assignment, because it reads the old
                // reputation.
                ClientData.reputation = packet.value;
                ClientData.timeDisplayDeltaReputation = OverlayGUI.TIME_DISPLAY_DELTA_REPUTATION;
            }
        });
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
