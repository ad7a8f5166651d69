/*
 * Client-only registration on the mod event bus. It registers the key that toggles the HUD and
 * adds the OverlayGUI layer above all other GUI layers. OverlayGUI reads clicks from the
 * DISPLAY_GUI key to switch the overlay on and off.
 */
package net.cytenia.fluorine.client;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.setup.LangConst;

@EventBusSubscriber(modid = FluorineMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup
{
	/**
	 * The key name is resolved through the translation system once, when the class loads. It
	 * defaults to N and sits in the "Fluorine" category of the controls screen.
	 */
	public static final KeyMapping DISPLAY_GUI = new KeyMapping(Component.translatable(LangConst.KEY_GUI).getString(), GLFW.GLFW_KEY_N, "Fluorine");
	
	@SubscribeEvent
	public static void init(RegisterKeyMappingsEvent event)
	{
		event.register(DISPLAY_GUI);
	}
	
    @SubscribeEvent
    public static void registerOverlay(RegisterGuiLayersEvent event)
    {
		ResourceLocation openGUI = Tools.rl("info_overlay");
		// A single OverlayGUI instance is registered here, so its cached fields live as long as
		// the client does.
		event.registerAboveAll(openGUI, new OverlayGUI());
    }

}
