/*
 * Tells the client the reputation level of another player, identified by UUID. The UUID travels as
 * text and is parsed on arrival. The level is stored in ClientData.levelPlayers, a map from UUID
 * to level that the handler creates on first use.
 */
package net.cytenia.fluorine.network;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;

import org.jetbrains.annotations.NotNull;

public record CP_ReputationOtherPlayer(String uuid, int levelReputation) implements CustomPacketPayload
{
    public static final Type<CP_ReputationOtherPlayer> TYPE = new Type<>(Tools.rl("reputation_other_player"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_ReputationOtherPlayer> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CP_ReputationOtherPlayer::uuid,
            ByteBufCodecs.VAR_INT, CP_ReputationOtherPlayer::levelReputation,
            CP_ReputationOtherPlayer::new
    );

    public static void handle(CP_ReputationOtherPlayer packet, IPayloadContext ctx)
    {
        ctx.enqueueWork(() ->
        {
            // UUID.fromString throws IllegalArgumentException on a malformed string, which ends
            // this task before the map is touched.
            UUID uuid = UUID.fromString(packet.uuid);
            if(ClientData.levelPlayers == null)
                ClientData.levelPlayers = new HashMap<>();
            // getOrDefault returns 0 for an absent key, so the containsKey test is needed;
            // otherwise a first packet carrying level 0 would never be stored.
            int currentLevelReputation = ClientData.levelPlayers.getOrDefault(uuid, 0);
            if(!ClientData.levelPlayers.containsKey(uuid) || currentLevelReputation != packet.levelReputation)
                ClientData.levelPlayers.put(uuid, packet.levelReputation);
        });
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
