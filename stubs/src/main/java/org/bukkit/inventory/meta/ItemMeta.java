// Stand-in for the Bukkit server API: the meta data of an item.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private boolean unbreakable;

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public boolean isUnbreakable() {
			return unbreakable;
		}

		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}

	}

}
