/*
 * Sends a line of text from the server to the client, which passes it on through
 * ClientData.SendMessage. The string travels as UTF-8 and is wrapped with Component.literal on
 * arrival, so it is used as-is rather than as a translation key.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;

import org.jetbrains.annotations.NotNull;

public record CP_Message(String message) implements CustomPacketPayload
{
    public static final Type<CP_Message> TYPE = new Type<>(Tools.rl("message"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_Message> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CP_Message::message,
            CP_Message::new
    );

    public static void handle(CP_Message packet, IPayloadContext ctx)
    {
        // Runs on the client main thread through enqueueWork, not on the network thread.
        ctx.enqueueWork(() -> ClientData.SendMessage(Component.literal(packet.message)));
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
