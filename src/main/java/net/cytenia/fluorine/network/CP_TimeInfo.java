/*
 * Sends the current night type from the server as an int and stores it in ClientData.nightType. On
 * the client thread, NightManager.NightType.NewNightType turns the number back into a NightType,
 * so both sides depend on that same int mapping.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;
import net.cytenia.fluorine.gameplay.NightManager;

import org.jetbrains.annotations.NotNull;

public record CP_TimeInfo(int nightType) implements CustomPacketPayload
{
    public static final Type<CP_TimeInfo> TYPE = new Type<>(Tools.rl("time_info"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_TimeInfo> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CP_TimeInfo::nightType,
            CP_TimeInfo::new
    );

    public static void handle(CP_TimeInfo packet, IPayloadContext ctx)
    {
        ctx.enqueueWork(() ->
        {
            NightManager.NightType nightType = NightManager.NightType.NewNightType(packet.nightType);
            // != compares references, so the write is skipped only when NewNightType returned the
            // very instance already stored.
            if(ClientData.nightType != nightType)
                ClientData.nightType = nightType;
        });
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
