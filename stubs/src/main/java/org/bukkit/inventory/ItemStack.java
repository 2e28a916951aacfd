// Stand-in for org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	@Override
	public String toString() {
		// This text format differs from Bukkit's ItemStack.toString.
		return amount + " " + type + ":" + durability;
	}

}
