/*
 * Carries five gameplay settings from the server's Config to the client's ClientData. Get
 * snapshots the current Config values into a record. CODEC writes them as one variable-length int
 * followed by four booleans, in declaration order. On the client, handle copies each field into
 * the matching ClientData static. Adding a setting means changing the record header, CODEC and Get
 * together, with matching order.
 */
package net.cytenia.fluorine.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.cytenia.fluorine.Config;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;

import org.jetbrains.annotations.NotNull;

public record CP_ConfigInfo(int tirednessBeforeDamage, boolean enableTiredness, boolean enableReputation, boolean enableNightDamage, boolean enableCanNotSleep) implements CustomPacketPayload
{
    public static final Type<CP_ConfigInfo> TYPE = new Type<>(Tools.rl("config_info"));
    /**
     * Values are decoded in this order and passed positionally to the canonical constructor.
     * Reordering two BOOL entries without reordering the record components would therefore
     * silently swap those settings.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CP_ConfigInfo> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CP_ConfigInfo::tirednessBeforeDamage,
            ByteBufCodecs.BOOL, CP_ConfigInfo::enableTiredness,
            ByteBufCodecs.BOOL, CP_ConfigInfo::enableReputation,
            ByteBufCodecs.BOOL, CP_ConfigInfo::enableNightDamage,
            ByteBufCodecs.BOOL, CP_ConfigInfo::enableCanNotSleep,
            CP_ConfigInfo::new
    );

    public static void handle(CP_ConfigInfo packet, IPayloadContext ctx)
    {
        // enqueueWork defers the assignments to the client main thread, so ClientData is never
        // written from the network thread.
        ctx.enqueueWork(() ->
        {
            // Each check only skips a write when the value is already equal, so the end state
            // matches an unconditional copy.
            if(ClientData.tirednessBeforeDamage != packet.tirednessBeforeDamage)
                ClientData.tirednessBeforeDamage = packet.tirednessBeforeDamage;
            if(ClientData.enableTiredness != packet.enableTiredness)
                ClientData.enableTiredness = packet.enableTiredness;
            if(ClientData.enableReputation != packet.enableReputation)
                ClientData.enableReputation = packet.enableReputation;
            if(ClientData.enableNightDamage != packet.enableNightDamage)
                ClientData.enableNightDamage = packet.enableNightDamage;
            if(ClientData.enableCanNotSleep != packet.enableCanNotSleep)
                ClientData.enableCanNotSleep = packet.enableCanNotSleep;
        });
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }

    /**
     * Config is read at call time, so a packet built before a config change still carries the old
     * values.
     */
    public static CP_ConfigInfo Get()
    {
        return new CP_ConfigInfo(
                Config.tirednessBeforeDamage,
                Config.enableTiredness,
                Config.enableReputation,
                Config.enableNightDamage,
                Config.enableCanNotSleep
        );
    }
}
