/*
 * Client-side static state that the HUD overlay reads on every frame: reputation, tiredness, the
 * night type, the recent reputation change and the switches for each feature. It also gives access
 * to the local player for showing chat messages.
 */
package net.cytenia.fluorine.client;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.cytenia.fluorine.gameplay.NightManager;

public class ClientData
{
	public static long reputation;
	public static int tiredness;
	public static long deltaReputation;
	/**
	 * Frames left to tint the reputation bar. OverlayGUI counts this down by one on each render
	 * call.
	 */
	public static int timeDisplayDeltaReputation;
	public static NightManager.NightType nightType;
	public static Map<UUID, Integer> levelPlayers;
	
	/**
	 * Tiredness level at which damage begins. OverlayGUI colours the pips at and just below this
	 * level orange and red.
	 */
	public static int tirednessBeforeDamage;
	public static boolean enableTiredness;
	public static boolean enableReputation;
	public static boolean enableNightDamage;
	public static boolean enableCanNotSleep;
	
    @OnlyIn(Dist.CLIENT)
	public static LocalPlayer getLocalPlayer() { return Minecraft.getInstance().player; }
	
	/**
	 * Call this only while a player is in the world, because getLocalPlayer returns null otherwise
	 * and the call below would fail. Passing false shows the text in the chat box, not the action
	 * bar.
	 */
	public static void SendMessage(Component message)
	{
		Player player = getLocalPlayer();
		player.displayClientMessage(message, false);
	}
	
}
