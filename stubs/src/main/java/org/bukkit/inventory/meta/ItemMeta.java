// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private String displayName;

    public void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * The restriction flag is ignored; any level is stored.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
    }

    public String toString() {
        return (displayName == null ? "" : " '" + displayName + "'") + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
