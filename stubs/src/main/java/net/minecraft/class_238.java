// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** An axis-aligned box. */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean method_994(class_238 other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
