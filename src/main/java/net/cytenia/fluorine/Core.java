/*
 * Hooks the mod into Forge's mod and game event buses and drives a tiredness mechanic from server
 * events. On server start it keeps the server, loads the shared DataSave into a static field and
 * builds a NightManager. After that, the sleep, wake-up, login and per-tick handlers each read the
 * world's day time and pass it to that NightManager, all gated on Config.enableTiredness. Command
 * registration goes to CommandManager, and FTB Quests support is set up only when that mod is
 * loaded. The server and NightManager are set only in onServerStarting, so the tiredness handlers
 * depend on it having run first.
 */
package net.cytenia.fluorine;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.cytenia.fluorine.compat.ftb_quests.FTBQHandler;

import org.slf4j.Logger;

@Mod(Core.MOD_ID)
public class Core
{
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "fluorine";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    public NightManager nightManager;
    public ReputationManager reputationManager;
    public MinecraftServer server;
    /**
     * Static so NightManager and ReputationManager can reach stored player data as Core.dataSave;
     * it is replaced on every server start.
     */
    public static DataSave dataSave;



    public Core() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Registering the instance lets the @SubscribeEvent instance methods below receive game
        // events, while the setup listeners are added to the mod bus instead.
        MinecraftForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // FTBQHandler.init runs only when the ftbquests mod is present, so the integration is
        // skipped otherwise.
        if (ModList.get().isLoaded("ftbquests"))
            FTBQHandler.init();

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        dataSave = DataSave.UpdateSave(server);
        nightManager = new NightManager(this);
    }

    @SubscribeEvent
    public void onPlayerSleep(PlayerSleepInBedEvent event) {
        if(Config.enableTiredness) {
            WorldData world = server.m_129910_();
            long dayTime = world.m_5996_().m_6792_();
            // CanSleepToday works on the whole day index, so on a no-sleep day the bed is refused
            // with a chat line and NOT_POSSIBLE_HERE whatever the time within that day.
            if (!nightManager.CanSleepToday(dayTime)) {
                event.getEntity().m_213846_(Component.m_130674_("Impossible pour moi de dormir cette nuit-là !"));
                event.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_HERE);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        // The event also fires on the client, where server is not set: only the server's player
        // counts.
        if(Config.enableTiredness && event.getEntity() instanceof ServerPlayer) {
            Player player = event.getEntity();
            WorldData world = server.m_129910_();
            long dayTime = world.m_5996_().m_6792_();
            // Takes the tick within the current day; a wake-up counts only when it falls before
            // TICK_START_NIGHT, so waking inside the night window does nothing.
            long time = dayTime % Config.TICK_IN_DAY;
            if (time < Config.TICK_START_NIGHT) {
                // Looks the player up again in the server's player list by UUID to get the
                // ServerPlayer that NightManager expects.
                var serverPlayer = server.m_6846_().m_11259_(player.m_20148_());
                nightManager.onFinishedSleeping(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if(Config.enableTiredness) {
            Player player = event.getEntity();
            var serverPlayer = server.m_6846_().m_11259_(player.m_20148_());
            WorldData world = server.m_129910_();
            long dayTime = world.m_5996_().m_6792_();
            nightManager.onPlayerJoin(dayTime, serverPlayer);
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.ServerTickEvent event) {
        if(Config.enableTiredness) {
            WorldData world = server.m_129910_();
            long dayTime = world.m_5996_().m_6792_();
            // Runs on every server tick; Night keeps its own flags, so each announcement goes out
            // once per phase.
            nightManager.Night(dayTime);
        }
    }

    @SubscribeEvent
    public void onCommandRegister(RegisterCommandsEvent event) {
        CommandManager.Register(event.getDispatcher());
    }


    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
        }
    }
}
