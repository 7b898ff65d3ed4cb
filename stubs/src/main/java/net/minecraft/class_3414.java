// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A sound; named here by its field in class_3417. */
public record class_3414(String id) {
    @Override
    public String toString() {
        return id;
    }
}
