/*
 * Registers the mod's six server-to-client payloads and offers thin wrappers for sending. When
 * RegisterPayloadHandlersEvent fires, registerMessages binds each payload's TYPE to its CODEC and
 * handle. A payload must be registered this way before it can be sent. sendToClient and
 * sendToServer only forward to PacketDistributor.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.cytenia.fluorine.FluorineMod;

public class CoreChannel
{
    @SubscribeEvent
    public static void registerMessages(RegisterPayloadHandlersEvent event)
    {
        PayloadRegistrar registrar = event.registrar(FluorineMod.MODID);

        // playToClient allows these payloads only from server to client during the play phase.
        // Each handler receives the decoded record along with its IPayloadContext.
        registrar.playToClient(CP_Message.TYPE, CP_Message.CODEC, CP_Message::handle);
        registrar.playToClient(CP_Tiredness.TYPE, CP_Tiredness.CODEC, CP_Tiredness::handle);
        registrar.playToClient(CP_Reputation.TYPE, CP_Reputation.CODEC, CP_Reputation::handle);
        registrar.playToClient(CP_ReputationOtherPlayer.TYPE, CP_ReputationOtherPlayer.CODEC, CP_ReputationOtherPlayer::handle);
        registrar.playToClient(CP_TimeInfo.TYPE, CP_TimeInfo.CODEC, CP_TimeInfo::handle);
        registrar.playToClient(CP_ConfigInfo.TYPE, CP_ConfigInfo.CODEC, CP_ConfigInfo::handle);
    }

    public static void sendToClient(CustomPacketPayload packet, ServerPlayer player)
    {
        PacketDistributor.sendToPlayer(player, packet);
    }

    public static void sendToServer(CustomPacketPayload packet)
    {
        PacketDistributor.sendToServer(packet);
    }
}
