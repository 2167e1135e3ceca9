// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four colors here.
     */
    DARK_GREEN('2'), BLUE('9'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "§" + code;
    }
}
