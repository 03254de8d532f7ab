// Stand-in for the Bukkit server API: an item of one material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private boolean unbreakable;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/**
	 * A copy: a change to it is stored on the item only by setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.spigot().setUnbreakable(unbreakable);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		unbreakable = meta.spigot().isUnbreakable();
	}

}
