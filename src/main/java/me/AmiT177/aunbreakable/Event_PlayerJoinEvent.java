/*
 * Greets a joining player with a plugin notice only when their UUID, in its lowercase string form,
 * equals one of two fixed values; everyone else gets nothing.
 */
package me.AmiT177.aunbreakable;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Event_PlayerJoinEvent implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if ( ( e.getPlayer().getUniqueId().toString().equals("00000000-0000-4000-8000-000000000001") ) 
				|| ( e.getPlayer().getUniqueId().toString().equals( "00000000-0000-4000-8000-000000000002" ) ) 
				) {
			e.getPlayer().sendMessage(Config.prefix + ChatColor.GREEN + "This server is using aUnbreakable.");
		}
	}
	
}
