// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Only eight materials here.
     */
    AIR(0), BEDROCK(7), IRON_FENCE(101), DIAMOND_SWORD(276), STICK(280), MUSHROOM_SOUP(282), BOOK(340), MAGMA_CREAM(378);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
