// Bukkit API stand-in.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class World {
    /**
     * Records set blocks only.
     */
    public final Map<String, Material> blocks = new LinkedHashMap<>();
}
