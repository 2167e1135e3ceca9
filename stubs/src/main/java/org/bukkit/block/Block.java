// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Only setType exists here.
 */
public class Block {
    private final World world;
    private final String place;

    public Block(World world, String place) {
        this.world = world;
        this.place = place;
    }

    public void setType(Material type) {
        world.blocks.put(place, type);
    }
}
