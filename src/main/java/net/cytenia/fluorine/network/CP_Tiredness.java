/*
 * Pushes the player's tiredness number from the server into ClientData.tiredness. The value is
 * encoded as a variable-length int and assigned on the client main thread via enqueueWork.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;

import org.jetbrains.annotations.NotNull;

public record CP_Tiredness(int value) implements CustomPacketPayload
{
    public static final Type<CP_Tiredness> TYPE = new Type<>(Tools.rl("tiredness"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_Tiredness> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CP_Tiredness::value,
            CP_Tiredness::new
    );

    public static void handle(CP_Tiredness packet, IPayloadContext ctx)
    {
        ctx.enqueueWork(() ->
        {
            // The equality test only skips a redundant write, so the outcome matches a plain
            // assignment; any int, negative or zero, is stored as sent.
            if(ClientData.tiredness != packet.value)
                ClientData.tiredness = packet.value;
        });
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
