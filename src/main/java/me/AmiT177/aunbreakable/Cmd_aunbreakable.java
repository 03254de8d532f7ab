/*
 * Handles the /aunbreakable command for a player: after the permission, empty-hand, allowed-type
 * and already-unbreakable checks, it sets the Spigot unbreakable flag on the meta of the held
 * item.
 */
package me.AmiT177.aunbreakable;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Cmd_aunbreakable implements CommandExecutor{

	/**
	 * Every refusal returns false, which Bukkit answers by also showing the command's usage text.
	 * Arguments are never read.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if( !( sender instanceof Player) ) {
			sender.sendMessage("Sorry, this command is player only.");
			return false;
		}

		Player p = (Player) sender;

		if( !p.hasPermission("aunbreakable.use") ) {
			p.sendMessage(Config.no_permission);
			if ( Config.created_by ) {
				p.sendMessage(Config.prefix + ChatColor.GREEN + "aUnbreakable" + ChatColor.GOLD + " was created by " + ChatColor.GREEN + "ExampleAuthor");
			}
			return false;
		}

		ItemStack hand = p.getItemInHand();

		// An empty hand is reported as AIR, and air carries no item meta, so this check must come
		// before getItemMeta.
		if ( hand.getType() == Material.AIR ) {
			p.sendMessage(Config.holding_air);
			return false;
		}

		if ( !(Config.allowed_tools.contains(hand.getType())) ) {
			p.sendMessage(Config.notallowed_tool);
			return false;
		}

		ItemMeta handim = hand.getItemMeta();
		
		if ( handim.spigot().isUnbreakable() ) {
			p.sendMessage(Config.already_unbreakable);
			return false;
		}
		
		handim.spigot().setUnbreakable(true);
		// getItemMeta hands out a copy, so the change reaches the item only once the meta is
		// written back.
		p.getItemInHand().setItemMeta(handim);
		p.sendMessage(Config.success);

		return true;
	}

}
