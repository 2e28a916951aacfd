// Stand-in for org.bukkit.util.BlockIterator: the blocks a ray passes through, in order.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {

	private final Iterator<Block> blocks;

	// Walks from the block holding the start, axis crossing by axis crossing, until maxDistance.
	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		double[] position = { start.getX(), start.getY() + yOffset, start.getZ() };
		double[] step = { direction.getX(), direction.getY(), direction.getZ() };
		double length = direction.length();
		int[] cell = new int[3];
		double[] next = new double[3];
		double[] delta = new double[3];

		for (int i = 0; i < 3; i++) {
			cell[i] = (int) Math.floor(position[i]);
			delta[i] = Math.abs(length / step[i]);
			next[i] = step[i] == 0 ? delta[i] : (step[i] > 0 ? cell[i] + 1 - position[i] : position[i] - cell[i]) * delta[i];
		}

		List<Block> list = new ArrayList<Block>();
		list.add(world.getBlockAt(cell[0], cell[1], cell[2]));

		while (true) {
			int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;

			// A maxDistance of 0 stops after the start block here, whereas Bukkit treats 0 as no
			// limit.
			if (next[axis] > maxDistance) {
				break;
			}

			cell[axis] += step[axis] > 0 ? 1 : -1;
			next[axis] += delta[axis];
			list.add(world.getBlockAt(cell[0], cell[1], cell[2]));
		}

		blocks = list.iterator();
	}

	@Override
	public boolean hasNext() {
		return blocks.hasNext();
	}

	@Override
	public Block next() {
		return blocks.next();
	}

}
