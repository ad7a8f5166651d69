/*
 * Shared helpers for the mod: building resource ids in the mod's namespace, sending chat text to
 * one player or to every online player through the mod's network channel, and turning UUID-keyed
 * maps of int, double or long into a "uuid=value," text form and back. Each map type has a writer
 * and a reader that take the same format, so a string from a writer can be read back by the
 * matching reader. NumberWithLetter shortens large counts for display.
 */
package net.cytenia.fluorine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.cytenia.fluorine.network.CP_Message;
import net.cytenia.fluorine.network.CoreChannel;

public class Tools
{
	public static ResourceLocation rl(String path)
	{
		// Every id made here shares FluorineMod.MODID as its namespace, so "info_overlay" becomes
		// an id under the mod's own namespace.
		return ResourceLocation.fromNamespaceAndPath(FluorineMod.MODID, path);
	}
	
    public static void PlayerMessage(Component message, ServerPlayer player)
    {
    	SendToPlayerChat(message, player);
    }
	
    public static void ServerMessage(Component message, MinecraftServer server)
    {
    	List<ServerPlayer> players = server.getPlayerList().getPlayers();
        // The player list is read once, so players who join during the loop are not sent this
        // message.
        for (ServerPlayer player : players)
        {
        	SendToPlayerChat(message, player);
        }
    }
    
    private static void SendToPlayerChat(Component message, ServerPlayer player)
    {
    	// Only the plain text from getString goes into the packet, so any styling on the component
    	// is dropped before it reaches the client.
    	CoreChannel.sendToClient(new CP_Message(message.getString()), player);
    }
    
    public static String HashMapIntToString(Map<UUID, Integer> map)
    {
        StringBuilder hashMapString = new StringBuilder();
        
        // Each entry is written as key=value followed by a comma, so the result always ends in a
        // comma unless the map is empty. The order follows the map's iteration order. Values must
        // be non-null, because toString is called on them.
        for (UUID key : map.keySet())
        {
        	hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        
        return hashMapString.toString();
    }
    
    public static Map<UUID, Integer> StringToHashMapInt(String map, int defaultValue)
    {
    	Map<UUID, Integer> hashMap = new HashMap<>();
    	
    	// Pieces without "=" are skipped, which covers the empty piece after the trailing comma
    	// and the empty input. For example, "" gives an empty map. For "abc-uuid=" the split drops
    	// the trailing empty string and leaves length 1, so defaultValue is stored. A malformed
    	// UUID or number throws, and no partial map is returned.
    	for (String data : map.split(","))
    	{
    		if (data.contains("="))
    		{
    			String[] values = data.split("=");
    			UUID player = UUID.fromString(values[0]);
    			int value = defaultValue;
    			if (values.length > 1)
    			{
    				value = Integer.parseInt(values[1]);
    			}
    			
    			hashMap.put(player, value);
    		}
    	}
    	
    	return hashMap;
    }
    
    public static String HashMapDoubleToString(Map<UUID, Double> map)
    {
        StringBuilder hashMapString = new StringBuilder();
        
        for (UUID key : map.keySet())
        {
        	hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        
        return hashMapString.toString();
    }
    
    public static Map<UUID, Double> StringToHashMapDouble(String map, double defaultValue)
    {
    	Map<UUID, Double> hashMap = new HashMap<>();
    	
    	// Reads the same format as the int reader. An entry with nothing after "=" gets
    	// defaultValue, and a bad number throws NumberFormatException.
    	for (String data : map.split(","))
    	{
    		if (data.contains("="))
    		{
    			String[] values = data.split("=");
    			UUID player = UUID.fromString(values[0]);
    			double value = defaultValue;
    			if (values.length > 1)
    			{
    				value = Double.parseDouble(values[1]);
    			}
    			
    			hashMap.put(player, value);
    		}
    	}
    	
    	return hashMap;
    }
    
    public static String HashMapLongToString(Map<UUID, Long> map)
    {
        StringBuilder hashMapString = new StringBuilder();
        
        for (UUID key : map.keySet())
        {
        	hashMapString.append(key.toString()).append("=").append(map.get(key).toString()).append(",");
        }
        
        return hashMapString.toString();
    }
    
    public static Map<UUID, Long> StringToHashMapLong(String map, long defaultValue)
    {
    	Map<UUID, Long> hashMap = new HashMap<>();
    	
    	// Reads the same format as the int reader, with Long.parseLong. A repeated UUID keeps the
    	// last value read.
    	for (String data : map.split(","))
    	{
    		if (data.contains("="))
    		{
    			String[] values = data.split("=");
    			UUID player = UUID.fromString(values[0]);
    			long value = defaultValue;
    			if (values.length > 1)
    			{
    				value = Long.parseLong(values[1]);
    			}
    			
    			hashMap.put(player, value);
    		}
    	}
    	
    	return hashMap;
    }
    
    public static String NumberWithLetter(long value)
    {
		// Integer division truncates at each step, so 999 stays "999", 1500 gives "1K", 2_500_000
		// gives "2M" and 5_000_000_000 gives "5G". A negative value is always below 1000 and is
		// printed in full. The last bound needs the L suffix to avoid int overflow.
		if (value < 1000)
		{
			return "" + value;
		}
		else if (value < 1000 * 1000)
		{
			return value / 1000 + "K";
		}
		else if (value < 1000 * 1000 * 1000)
		{
			return value / (1000 * 1000) + "M";
		}
		else if (value < 1000 * 1000 * 1000 * 1000L)
		{
			return value / (1000 * 1000 * 1000) + "G";
		}
		else
		{
			return value / (1000 * 1000 * 1000 * 1000L) + "T";
		}
    }
    
}
