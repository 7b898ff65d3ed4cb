// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A particle; named here by its field in class_2398. */
public record class_2394(String id) {
    @Override
    public String toString() {
        return id;
    }
}
