/*
 * Entry point of the mod. It wires setup listeners and deferred registers on the mod bus,
 * subscribes its own handlers on the game bus, and registers the common config. When a server
 * starts, it captures the server, loads DataSave and builds a NightManager and a
 * ReputationManager. From then on, the game-bus handlers turn sleep, wake-up, attacks, villager
 * deaths, logins and ticks into calls on those managers, with Config statics acting as switches
 * and amounts. The handlers dereference server and nightManager, so they depend on
 * onServerStarting having run first.
 */
package net.cytenia.fluorine;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.cytenia.fluorine.gameplay.NightManager;
import net.cytenia.fluorine.gameplay.ReputationManager;
import net.cytenia.fluorine.network.CP_ConfigInfo;
import net.cytenia.fluorine.network.CP_Reputation;
import net.cytenia.fluorine.network.CP_Tiredness;
import net.cytenia.fluorine.network.CoreChannel;
import net.cytenia.fluorine.setup.CommonSetup;
import net.cytenia.fluorine.setup.DataSave;
import net.cytenia.fluorine.setup.LangConst;

import org.slf4j.Logger;

@Mod(FluorineMod.MODID)
public class FluorineMod {
    public static final String MODID = "fluorine";

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Null until onServerStarting, and replaced on every server start.
     */
    public NightManager nightManager;
    public ReputationManager reputationManager;
    public MinecraftServer server;

    /**
     * A request flag. The next ServerTickEvent.Post clears it and sends the current config to
     * every online player.
     */
    public static boolean needRefreshConfig = false;
    /**
     * Static, so it outlives one server; onServerStarting replaces it with the save for the new
     * server.
     */
    public static DataSave dataSave;


    public FluorineMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(CoreChannel::registerMessages);
        modEventBus.addListener(CommonSetup::init);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Subscribes this instance's @SubscribeEvent methods on the game bus; none of the handlers
        // below would fire without it.
        NeoForge.EVENT_BUS.register(this);

        // As a COMMON config, its loading triggers Config.onLoad, which fills the static fields
        // that the handlers read.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Server starting : Fluorine initialization");
        // The flag is static, so a request left over from a previous server in the same process is
        // dropped here.
        needRefreshConfig = false;
        server = event.getServer();
        dataSave = DataSave.UpdateSave(server);
        // The managers are built only after server and dataSave are set, and each receives this
        // mod instance.
        nightManager = new NightManager(this);
        reputationManager = new ReputationManager(this);
    }

    /**
     * On a night when sleeping isn't possible, and with enableCanNotSleep on, the player is told
     * and the bed is refused.
     */
    @SubscribeEvent
    public void onPlayerSleep(CanPlayerSleepEvent event) {
        if (Config.enableCanNotSleep && !nightManager.CanSleepNight()) {
            Tools.PlayerMessage(Component.translatable(LangConst.IN_NIGHT_LONG), event.getEntity());
            event.setProblem(Player.BedSleepingProblem.NOT_POSSIBLE_HERE);
        }
    }

    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        // The event also fires on the client, which has no server of its own; only the server's
        // player is handled.
        if (!(player instanceof ServerPlayer))
            return;
        // Reduces the overworld clock to a time of day, for example 48100 % 24000 = 100. Because
        // 100 < 12540, waking then counts as a finished sleep; leaving the bed at night (at 12540
        // or later) counts as nothing.
        WorldData world = server.getWorldData();
        long dayTime = world.overworldData().getDayTime();
        long time = dayTime % Config.TICK_IN_DAY;
        if (time < Config.TICK_START_NIGHT) {
            ServerPlayer serverPlayer = server.getPlayerList().getPlayer(player.getUUID());
            if (serverPlayer != null)
                nightManager.onFinishedSleeping(serverPlayer);
        }
    }

    /**
     * Only player targets are handled here. Villager targets go through onAttackVillagerEvent,
     * which listens to the same event. Both skip the client's copy of the event, so a hit costs
     * once.
     */
    @SubscribeEvent
    public void onPlayerAttack(AttackEntityEvent event) {
        Entity entity = event.getTarget();
        // The ServerPlayer check skips the client-side copy of the event, so the penalty is not
        // applied twice.
        if (entity instanceof Player playerTarget && event.getEntity() instanceof ServerPlayer) {
            Player playerSource = event.getEntity();
            ServerPlayer serverPlayer = server.getPlayerList().getPlayer(playerSource.getUUID());
            if (serverPlayer != null) {
                ReputationManager.AddRateReputation(serverPlayer, (float)-Config.reputationLostByAtkPlayer, false);
                // When displayLog is on, the attack is reported as a system message on the server,
                // and only when both display names are present.
                if (Config.displayLog && playerSource.getDisplayName() != null && playerTarget.getDisplayName() != null) {
                    String message = "Player " + playerSource.getDisplayName().getString() + " attack player " + playerTarget.getDisplayName().getString() + "!";
                    server.sendSystemMessage(Component.nullToEmpty(message));
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // The player list is keyed by UUID; a null result ends the handler without sending
        // anything.
        ServerPlayer serverPlayer = server.getPlayerList().getPlayer(player.getUUID());
        if (serverPlayer != null) {
            WorldData world = server.getWorldData();
            long dayTime = world.overworldData().getDayTime();
            // Night state is synced first, then reputation levels are exchanged with other
            // players, then this player's own reputation, tiredness and config are sent.
            nightManager.onPlayerJoin(dayTime, serverPlayer);
            ReputationManager.SendToAllPlayerReputationLevel(serverPlayer);
            ReputationManager.GetAllPlayerReputationLevel(serverPlayer);

            CoreChannel.sendToClient(new CP_Reputation(dataSave.GetReputationPlayer(player.getUUID())), serverPlayer);
            CoreChannel.sendToClient(new CP_Tiredness(dataSave.GetTirednessPlayer(player.getUUID())), serverPlayer);
            CoreChannel.sendToClient(CP_ConfigInfo.Get(), serverPlayer);
        }
    }

    @SubscribeEvent
    public void onKillVillagerEvent(LivingDeathEvent event) {
        if (event.getEntity() instanceof Villager) {
            // The source is not restricted to ServerPlayer here; AtkVillager's UUID lookup on the
            // server's player list decides whether anything happens.
            if (event.getSource().getEntity() instanceof Player player) {
                AtkVillager(player, true);
            }
        }
    }

    @SubscribeEvent
    public void onAttackVillagerEvent(AttackEntityEvent event) {
        Entity target = event.getTarget();
        if (target instanceof Villager && event.getEntity() instanceof ServerPlayer) {
            AtkVillager(event.getEntity(), false);
        }
    }

    /**
     * Reads the current reputation before the player lookup, then applies the reputation and
     * tiredness penalties separately, each gated by its own Config switch. isKilled selects the
     * kill amounts over the attack amounts.
     */
    private void AtkVillager(Player player, Boolean isKilled) {
        ServerPlayer serverPlayer = server.getPlayerList().getPlayer(player.getUUID());
        long currentReputation = dataSave.GetReputationPlayer(player.getUUID());
        if (serverPlayer != null) {
            if (Config.enableReputation) {
                double factor = isKilled ? Config.killFactorVillagerReputation : Config.atkFactorVillagerReputation;
                long brut = isKilled ? Config.killBrutVillagerReputation : Config.atkBrutVillagerReputation;
                // The cast truncates toward zero. For example, with R = 12345 and an attack: 12345
                // * 0.2 + 10000 = 12469, which is passed as -12469.
                ReputationManager.AddReputation(serverPlayer, -(long) (currentReputation * factor + brut), false);
            }
            if (Config.enableTiredness) {
                int brut = isKilled ? Config.killVillagerTiredness : Config.atkVillagerTiredness;
                // With the defaults, an attack adds 1 tiredness and a kill adds 4.
                NightManager.AddTiredness(serverPlayer, brut, false);
            }
        }
    }

    @SubscribeEvent
    public void onWorldTick(ServerTickEvent.Post event) {
        WorldData world = server.getWorldData();
        long dayTime = world.overworldData().getDayTime();

        nightManager.Night(dayTime);
        reputationManager.Update();

        if (needRefreshConfig) {
            needRefreshConfig = false;
            // The flag is cleared before sending, so the config goes out once per request, on the
            // tick that notices it.
            RefreshConfig();
        }
    }

    private void RefreshConfig() {
        // Builds a fresh snapshot from the Config statics for each online player.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            CoreChannel.sendToClient(CP_ConfigInfo.Get(), player);
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

        }
    }
}
