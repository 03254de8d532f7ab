/*
 * Intercepts typed commands before Bukkit dispatches them. For five exact spellings, including the
 * configured custom one, it cancels the message and runs the same checks and unbreakable change as
 * the command executor.
 */
package me.AmiT177.aunbreakable;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Event_PlayerCommandPreprocessEvent implements Listener{
	
	@EventHandler
	public void customCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		
		if ( !( e.getMessage().startsWith("/") ) ) {
			return;
		}
		
		// Matching ignores case but needs the whole message: "/UNB" matches, while "/unb x" does
		// not and passes through untouched, for example to the registered command.
		if ( !( e.getMessage().equalsIgnoreCase("/" + Config.custom_command) ) 
				&& !( e.getMessage().equalsIgnoreCase( "/aunbreakable" ) ) 
				&& !( e.getMessage().equalsIgnoreCase( "/unbreakable" ) )
				&& !( e.getMessage().equalsIgnoreCase( "/aunb" ) )
				&& !( e.getMessage().equalsIgnoreCase( "/unb" ) ) ) {
			return;
		}
		// The event is cancelled before the permission check, so even a refused player's message
		// is never dispatched as a command.
		e.setCancelled(true);

		if( !p.hasPermission("aunbreakable.use") ) {
			p.sendMessage(Config.no_permission);
			if ( Config.created_by ) {
				p.sendMessage(Config.prefix + ChatColor.GREEN + "aUnbreakable" + ChatColor.GOLD + " was created by " + ChatColor.GREEN + "ExampleAuthor");
			}
			return;
		}

		ItemStack hand = p.getItemInHand();

		if ( hand.getType() == Material.AIR ) {
			p.sendMessage(Config.holding_air);
			return;
		}
		
		if ( !(Config.allowed_tools.contains(hand.getType())) ) {
			p.sendMessage(Config.notallowed_tool);
			return;
		}

		ItemMeta handim = hand.getItemMeta();
		
		if ( handim.spigot().isUnbreakable() ) {
			p.sendMessage(Config.already_unbreakable);
			return;
		}
		
		handim.spigot().setUnbreakable(true);
		// The meta is written back because the one obtained above is a copy.
		p.getItemInHand().setItemMeta(handim);
		p.sendMessage(Config.success);

		
	}
	
}
