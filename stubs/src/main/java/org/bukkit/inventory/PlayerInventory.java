// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.bukkit.entity.Player;

public class PlayerInventory {
    public final Player holder;
    public ItemStack[] contents = new ItemStack[36];
    public ItemStack[] armor = new ItemStack[4];
    public int held;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        contents = items.clone();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item.equals(contents[i])) {
                contents[i] = null;
            }
        }
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public void setHelmet(ItemStack item) {
        armor[3] = item;
    }

    public void setChestplate(ItemStack item) {
        armor[2] = item;
    }

    public void setLeggings(ItemStack item) {
        armor[1] = item;
    }

    public void setBoots(ItemStack item) {
        armor[0] = item;
    }

    /**
     * Each item takes the first empty slot; unlike Bukkit, nothing merges into matching stacks and
     * a full inventory drops it silently.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            replaceFirst(null, item);
        }
    }

    /**
     * Empties the first equal slot only; Bukkit removes by amount.
     */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            replaceFirst(item, null);
        }
    }

    private void replaceFirst(ItemStack found, ItemStack with) {
        for (int i = 0; i < contents.length; i++) {
            if (Objects.equals(found, contents[i])) {
                contents[i] = with;
                return;
            }
        }
    }

    public String toString() {
        Map<Integer, ItemStack> slots = new TreeMap<>();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                slots.put(i + 1, contents[i]);
            }
        }
        return slots + ", armour " + Arrays.toString(armor);
    }
}
