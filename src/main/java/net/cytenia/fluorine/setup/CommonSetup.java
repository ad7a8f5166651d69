/*
 * Hooks the mod into the game event bus. onCommandRegister hands the dispatcher to
 * CommandManager.Register whenever commands are registered, and init starts the FTB Quests and
 * Jade integrations only when ModList reports those mods loaded.
 */
package net.cytenia.fluorine.setup;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.compat.ftb_quests.FTBQHandler;
import net.cytenia.fluorine.compat.jade.JadeHandler;

@EventBusSubscriber(modid = FluorineMod.MODID, bus = EventBusSubscriber.Bus.GAME)
public class CommonSetup {
    /**
     * These are mod ids compared against ModList, so each must equal the other mod's id exactly.
     */
    public static final String JADE_ID = "jade";
    public static final String FTB_QUESTS_ID = "ftbquests";

    public static void init(final FMLCommonSetupEvent event) {
        if (ModList.get().isLoaded(FTB_QUESTS_ID))
            FTBQHandler.init();
        if (ModList.get().isLoaded(JADE_ID))
            JadeHandler.init();
    }

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        CommandManager.Register(event.getDispatcher());
    }
}
