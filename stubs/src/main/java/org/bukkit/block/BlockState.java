// Stand-in for org.bukkit.block.BlockState: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

	private final Block block;
	private final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	// Writes the snapshot back, unless the block has become another type since.
	public boolean update() {
		if (block.getType() != type) {
			return false;
		}

		block.setType(type);
		return true;
	}

}
