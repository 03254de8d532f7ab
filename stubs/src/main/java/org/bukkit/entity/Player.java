// Stand-in for the Bukkit server API: a player, named by their UUID, with one item in hand.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

	private final UUID uniqueId;
	private boolean op;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(UUID uniqueId, PrintStream out) {
		super(uniqueId.toString(), out);
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * The plug-in's permission defaults to op, so an operator has it.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

}
